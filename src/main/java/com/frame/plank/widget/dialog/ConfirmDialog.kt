/*
 * Holds the texts, callbacks and options of a confirm dialog and binds them onto its view.
 * bindContent replaces an empty title, cancel text or confirm text with a string resource and
 * writes all four texts to the views. It then wires the two buttons: each one first dismisses and
 * forgets the held fragment, then runs its own callback.
 */
package com.frame.plank.widget.dialog

import viewext.click
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.R
import com.frame.plank.databinding.PlankDialogConfirmBinding

class ConfirmDialog {
    var title = ""
    var message = ""
    var cancelText = ""
    var confirmText = ""
    var onConfirmCallback: (() -> Unit)? = null
    var onCancelCallback: (() -> Unit)? = null
    var dialogFragment: NiceDialogFragment<PlankDialogConfirmBinding>? = null
    // A negative value keeps the dialog's default dim amount
    val dimAmount: Float = -1f
    var outsideCancelable = false
    /**
     * After the first call dialogFragment is null, so a repeated call does nothing.
     */
    fun dismissDialog() {
        dialogFragment?.dismiss()
        dialogFragment = null
    }

    companion object {
        fun bindContent(dialog: ConfirmDialog, binding: PlankDialogConfirmBinding) {
            // Defaults are written back into this object, so a later rebind reuses them; message
            // has no default and may stay empty.
            if (dialog.title.isEmpty()) {
                dialog.title = binding.root.context.getString(R.string.plank_tip)
            }
            if (dialog.cancelText.isEmpty()) {
                dialog.cancelText = binding.root.context.getString(R.string.plank_cancel)
            }
            if (dialog.confirmText.isEmpty()) {
                dialog.confirmText = binding.root.context.getString(R.string.plank_confirm)
            }
            binding.tvTitle.text = dialog.title
            binding.tvMessage.text = dialog.message
            binding.rbCancel.text = dialog.cancelText
            binding.tvConfirm.text = dialog.confirmText
            binding.rbCancel.click(block = {
                dialog.run {
                    dismissDialog()
                    onCancelCallback?.invoke()
                }
            })
            binding.tvConfirm.click(block = {
                dialog.run {
                    dismissDialog()
                    onConfirmCallback?.invoke()
                }
            })
        }
    }
}
