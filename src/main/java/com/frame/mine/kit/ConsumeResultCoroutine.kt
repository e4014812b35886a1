/*
 * Wraps one consume request: invoking it suspends on the billing client's consumePurchase
 * extension with the given params and returns its ConsumeResult.
 */
package com.frame.mine.kit

import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.consumePurchase

/**
 * 消费状态
 */
internal class ConsumeResultCoroutine(
    private val googlePay: GooglePay,
    private val consumeParams: ConsumeParams,
) {

  suspend operator fun invoke(): ConsumeResult = googlePay.billingClient.consumePurchase(consumeParams)

}
