/*
 * Click listener that dismisses the dialog's fragment before running its stored PayPal action.
 */
package com.frame.plank.pay

import android.widget.TextView

class PayPalClickHandler(private val dialog: PlankPayDialog) : Function1<TextView, Unit> {
    override fun invoke(it: TextView) {
        dialog.dialogFragment?.dismiss()
        dialog.paypalAction?.invoke()
    }
}
