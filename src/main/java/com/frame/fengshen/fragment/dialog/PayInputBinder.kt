/*
 * Binds a custom-amount input dialog. The keyboard opens on the amount field, and cancel closes
 * the dialog without a value. Confirm parses the text and hands the integer to the success
 * callback before dismissing.
 */
package com.frame.fengshen.fragment.dialog

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.fengshen.databinding.FengshenDialogInputCustomMidouBinding
import app.util.NumberUtils
import app.util.KeyboardUtils
import app.util3.ViewUtils

internal class PayInputBinder(
    private val success: (Int) -> Unit,
) : (FengshenDialogInputCustomMidouBinding, NiceDialogFragment<FengshenDialogInputCustomMidouBinding>) -> Unit {
    override fun invoke(
        binding: FengshenDialogInputCustomMidouBinding,
        niceDialogFragment: NiceDialogFragment<FengshenDialogInputCustomMidouBinding>
    ) {
        KeyboardUtils.showSoftInput(binding.etPay)
        ViewUtils.setDelayedClickListener(binding.rbCancel) {
            KeyboardUtils.hideSoftInput(binding.etPay)
            niceDialogFragment.dismiss()
        }
        ViewUtils.setDelayedClickListener(binding.rbConfirm) {
            KeyboardUtils.hideSoftInput(binding.etPay)
            // Text that does not parse as an integer is passed on as 0, so the callback must cope
            // with a zero amount.
            val pay = NumberUtils.parseIntOr(0, binding.etPay.text.toString())
            success(pay)
            niceDialogFragment.dismiss()
        }
    }
}
