/*
 * When a Huawei product task fails, reports false and the error message (empty if null) to the
 * optional handler, then resumes the continuation with null instead of throwing.
 */
package com.frame.mine.kit

import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hms.iap.entity.ProductInfo
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ProductInfoFailureListener(
    private val failureHandler: ((Boolean, String) -> Unit)?,
    private val continuation: CancellableContinuation<ProductInfo?>
) : OnFailureListener {

    override fun onFailure(e: Exception) {
        failureHandler?.invoke(false, (e.message ?: ""))
        continuation.resume(null)
    }

}
