/*
 * Holds the recommend dialog's pay selection, help flag and password, and shows the chosen amount
 * on the dialog's rows. selectPayAmount stores the amount and selects the preset row whose value
 * matches it. Any other amount is shown in the custom row instead. The binder writes helpEnabled
 * and password when the user confirms.
 */
package com.frame.fengshen.fragment.dialog

import viewext.hide
import viewext.show
import com.frame.fengshen.databinding.FengshenDialogRecommendToOfficialBinding
import com.brivotor.frame.data.entities.BookSource

class RecommendPayController(val source: BookSource) {
    /**
     * -1 means no amount has been chosen yet, and the binder's confirm check rejects any negative
     * value.
     */
    var selectedAmount = -1
    var helpEnabled = false
    var password: String = ""

    fun selectPayAmount(binding: FengshenDialogRecommendToOfficialBinding, amount: Int) {
        selectedAmount = amount
        binding.llPayZero.isSelected = amount == 0
        binding.tvPayZero.isSelected = amount == 0
        binding.llPayTwo.isSelected = amount == 2
        binding.tvPayTwo.isSelected = amount == 2
        binding.llPayFive.isSelected = amount == 5
        binding.tvPayFive.isSelected = amount == 5
        binding.llPayTen.isSelected = amount == 10
        binding.tvPayTen.isSelected = amount == 10

        // Amounts other than the preset ones are shown in the custom slot
        val isCustom = amount != 0 && amount != 2 && amount != 5 && amount != 10
        if (isCustom) {
            binding.llPayCustom.show()
            binding.llPayDiy.hide()
            binding.tvPayCustom.isSelected = true
            binding.tvPayCustom.text = amount.toString()
        } else {
            binding.llPayCustom.hide()
            binding.llPayDiy.show()
        }
        binding.llPayCustom.isSelected = isCustom
    }
}
