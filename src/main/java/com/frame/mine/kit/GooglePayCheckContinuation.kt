/*
 * Suspend extension on GooglePay that only calls checkPurchasedOrder.
 */
package com.frame.mine.kit

internal suspend fun GooglePay.GooglePayCheckContinuation() {
    checkPurchasedOrder()
}
