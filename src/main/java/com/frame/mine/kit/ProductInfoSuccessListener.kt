/*
 * When a Huawei product query succeeds, casts the result to ProductInfoResult and resumes the
 * waiting continuation with the entry that safeGet returns for index 0 of the product list.
 */
package com.frame.mine.kit

import com.dorvilin.base.ext.safeGet
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.iap.entity.ProductInfo
import com.huawei.hms.iap.entity.ProductInfoResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ProductInfoSuccessListener<TResult>(
    private val continuation: CancellableContinuation<ProductInfo?>
) : OnSuccessListener<TResult> {

    override fun onSuccess(result: TResult) {
        // A null result passes this nullable cast, but the !! on the next line then throws
        // NullPointerException.
        val productInfoResult = result as ProductInfoResult?
        val info = productInfoResult!!.getProductInfoList()
        val model = safeGet(0, info)
        continuation.resume(model)
    }

}
