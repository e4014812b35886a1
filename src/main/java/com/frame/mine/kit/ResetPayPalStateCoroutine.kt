/*
 * Clears a PayPalPay's pending order, callback and started flag.
 */
package com.frame.mine.kit

fun PayPalPay.resetPayPalState(){
    this.payData = null
    this.callback = null
    started = false
}
