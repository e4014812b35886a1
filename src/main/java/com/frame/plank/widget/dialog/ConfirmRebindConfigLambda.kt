/*
 * Rebind config callback for ConfirmDialog. It sets the bottom animation style, the owner's dim
 * amount when it is non-negative, and the owner's outside-cancel flag.
 */
package com.frame.plank.widget.dialog

import com.base.durian.soon.R
import com.dorvilin.ui.dialog.NiceDialogConfig

class ConfirmRebindConfigLambda(private val owner: ConfirmDialog) : Function1<NiceDialogConfig, Unit> {
    override fun invoke(it: NiceDialogConfig) {
        it.animStyleRes = R.style.base_dialog_bottom_animation
        owner.dimAmount.run {
            if (this >= 0) {
                it.dimAmount = this
            }
        }
        it.outCancel = owner.outsideCancelable
    }
}
