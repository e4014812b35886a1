/*
 * Button click handler: dismisses and clears the owner's dialog fragment, then runs its close
 * callback.
 */
package com.frame.plank.widget.dialog

import com.dorvilin.ui.textview.RoundButton

class SingleTipButtonClickLambda(private val owner: SingleTipDialogHelper) : Function1<RoundButton, Unit> {
    override fun invoke(it: RoundButton) {
        owner.dialogFragment?.dismiss()
        owner.dialogFragment = null
        owner.onCloseCallback?.invoke()
    }
}
