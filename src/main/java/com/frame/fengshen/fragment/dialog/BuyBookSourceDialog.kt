/*
 * Fills in a purchase confirmation dialog with the price text. Cancel only dismisses the dialog,
 * while confirm dismisses it and then runs the callback.
 */
package com.frame.fengshen.fragment.dialog

import viewext.click
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.fengshen.databinding.FengshenDialogBuyBookSourceBinding

/**
 * It is a function type, so an instance can be handed straight to a dialog as its binding
 * callback.
 */
class BuyBookSourceDialog(
    private val money: String,
    private val callBack: () -> Unit
) :
    (FengshenDialogBuyBookSourceBinding, NiceDialogFragment<FengshenDialogBuyBookSourceBinding>) -> Unit {

    override fun invoke(
        binding: FengshenDialogBuyBookSourceBinding,
        dialog: NiceDialogFragment<FengshenDialogBuyBookSourceBinding>
    ) {
        binding.run {
            tvPayMoney.text = money
            rbCancel.click(0) {
                dialog.dismiss()
            }
            rbConfirm.click(0) {
                dialog.dismiss()
                callBack()
            }
        }
    }
}
