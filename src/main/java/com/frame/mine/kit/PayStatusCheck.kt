/*
 * Queries the payment status by order number. It reports SUCCESS when the status is 1 and PENDING
 * otherwise; request errors also become PENDING through PayStatusErrorHandler.
 */
package com.frame.mine.kit

import com.dorvilin.base.rxhttp.await.await
import com.frame.mine.http.MineApi
import com.frame.plank.bean.PayData
import com.frame.plank.bean.PayStatus

internal suspend fun payStatusCheck(payInfo: PayData, callback: (PayResultState) -> Unit) {
    val status = MineApi.payResult(payInfo.order_no).await<PayStatus>(PayStatusErrorHandler(callback))
    // When the result is null, this function reports no state at all.
    status?.apply {
        if (this.status == 1) {
            callback.invoke(PayResultState.SUCCESS)
        } else {
            callback.invoke(PayResultState.PENDING)
        }
    }
}
