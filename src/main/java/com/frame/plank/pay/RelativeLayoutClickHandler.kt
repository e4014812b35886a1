/*
 * Click listener for a RelativeLayout that dismisses the dialog's fragment, then runs its
 * midouAction.
 */
package com.frame.plank.pay

import android.widget.RelativeLayout

class RelativeLayoutClickHandler(
    private val dialog: PlankPayDialog
) : Function1<RelativeLayout, Unit> {
    override fun invoke(it: RelativeLayout) {
        dialog.dialogFragment?.dismiss()
        dialog.midouAction?.invoke()
    }

}
