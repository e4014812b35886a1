/*
 * Turns a failed purchase-consumption task into a Boolean result for a suspended coroutine: true
 * if the failure says the product was already consumed, false for any other failure.
 */
package com.frame.mine.kit

import com.frame.log.LogRegistry
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hms.iap.IapApiException
import com.huawei.hms.iap.entity.OrderStatusCode
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ConsumeFailureListener(private val continuation: Continuation<Boolean>) : OnFailureListener {

    override fun onFailure(e: java.lang.Exception?) {
        // An already-consumed status means the purchase is in the state consumption aims for, so
        // the caller treats it as success.
        if (e is IapApiException && e.statusCode == OrderStatusCode.ORDER_PRODUCT_CONSUMED ) {
            LogRegistry.huaweiPayLogger.info("consumeOwnedPurchase success")
            continuation.resume(true)
        } else {
            LogRegistry.huaweiPayLogger.info("consumeOwnedPurchase fail, ${e!!.message}")
            continuation.resume(false)
        }
    }
}
