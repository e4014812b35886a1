/*
 * Single tip config callback. It sets the bottom animation style, uses the owner's lineSpacing as
 * the dim amount when non-negative, and copies cancelable into outCancel.
 */
package com.frame.plank.widget.dialog

import com.base.durian.soon.R
import com.dorvilin.ui.dialog.NiceDialogConfig

class SingleTipConfigLambda(private val owner: SingleTipDialogHelper) : Function1<NiceDialogConfig, Unit> {
    override fun invoke(it: NiceDialogConfig) {
        it.animStyleRes = R.style.base_dialog_bottom_animation
        owner.lineSpacing.run {
            if (this >= 0) it.dimAmount = this
        }
        it.outCancel = owner.cancelable
    }
}
