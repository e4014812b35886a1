/*
 * Suspend extension on GooglePay that only passes purchase to consumePurchase.
 */
package com.frame.mine.kit

import com.android.billingclient.api.Purchase

internal suspend fun GooglePay.GooglePayPurchaseCoroutine(purchase: Purchase) {
    consumePurchase(purchase)
}
