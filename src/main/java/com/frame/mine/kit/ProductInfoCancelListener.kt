/*
 * Links a Huawei task's cancellation to a suspended coroutine by cancelling its continuation with
 * no cause.
 */
package com.frame.mine.kit

import com.huawei.hmf.tasks.OnCanceledListener
import com.huawei.hms.iap.entity.ProductInfo
import kotlinx.coroutines.CancellableContinuation

class ProductInfoCancelListener(
    private val continuation: CancellableContinuation<ProductInfo?>
) : OnCanceledListener {

    override fun onCanceled() {
        continuation.cancel(null)
    }

}
