/*
 * Resumes the waiting coroutine with true when the consume-owned-purchase task succeeds, ignoring
 * the result object. It pairs with ConsumeFailureListener, so the suspended caller receives either
 * true or false.
 */
package com.frame.mine.kit

import com.frame.log.LogRegistry
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ConsumeSuccessListener(private val continuation: Continuation<Boolean>) : OnSuccessListener<ConsumeOwnedPurchaseResult> {

    override fun onSuccess(result: ConsumeOwnedPurchaseResult?) {
        LogRegistry.huaweiPayLogger.info("consumeOwnedPurchase success")
        continuation.resume(true)
    }
}
