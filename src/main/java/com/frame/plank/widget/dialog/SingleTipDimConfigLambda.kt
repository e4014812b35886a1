/*
 * Config callback for the single tip dialog. It applies the bottom animation, a non-negative
 * lineSpacing from the owner as the dim amount, and cancelable as outCancel.
 */
package com.frame.plank.widget.dialog

import com.base.durian.soon.R
import com.dorvilin.ui.dialog.NiceDialogConfig

class SingleTipDimConfigLambda(private val owner: SingleTipDialogHelper) : Function1<NiceDialogConfig, Unit> {
    override fun invoke(it: NiceDialogConfig) {
        it.animStyleRes = R.style.base_dialog_bottom_animation
        owner.lineSpacing.run {
            if (this >= 0) it.dimAmount = this
        }
        it.outCancel = owner.cancelable
    }
}
