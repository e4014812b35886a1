/*
 * Click listener that dismisses the dialog's fragment before running its stored Google Pay action.
 */
package com.frame.plank.pay

import android.widget.TextView

class GooglePayClickHandler(
    private val dialog: PlankPayDialog
) : Function1<TextView, Unit> {
    override fun invoke(it: TextView) {
        dialog.dialogFragment?.dismiss()
        dialog.googlePayAction?.invoke()
    }

}
