/*
 * Close icon click handler: dismisses and clears the owner's dialog fragment, then runs its
 * confirm callback.
 */
package com.frame.plank.widget.dialog

import android.widget.ImageView

class SingleTipCloseClickLambda(private val owner: SingleTipDialogHelper) : Function1<ImageView, Unit> {
    override fun invoke(it: ImageView) {
        owner.dialogFragment?.dismiss()
        owner.dialogFragment = null
        owner.onConfirmCallback?.invoke()
    }
}
