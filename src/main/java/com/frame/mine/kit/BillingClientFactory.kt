/*
 * Each call builds a new BillingClient on the application context, with the given GooglePay as
 * purchase listener and pending purchases enabled.
 */
package com.frame.mine.kit

import app.AppHolder
import com.android.billingclient.api.BillingClient

class BillingClientFactory(
    private val googlePay: GooglePay
) : () -> BillingClient {
    override fun invoke(): BillingClient {
        val context = AppHolder.application
        return BillingClient.newBuilder(context)
            .setListener(googlePay)
            .enablePendingPurchases()
            .build()
    }

}
