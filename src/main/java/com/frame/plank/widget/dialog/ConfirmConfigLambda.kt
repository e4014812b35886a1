/*
 * Config callback for ConfirmDialog. It sets the bottom animation style and copies the owner's dim
 * amount and outside-cancel flag into the dialog config.
 */
package com.frame.plank.widget.dialog

import com.base.durian.soon.R
import com.dorvilin.ui.dialog.NiceDialogConfig

class ConfirmConfigLambda(private val owner: ConfirmDialog) : Function1<NiceDialogConfig, Unit> {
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
