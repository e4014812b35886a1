/*
 * Asks the server for an order's payment result and reports it to a PayPalPayListener.
 */
package com.frame.mine.kit

import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.base.rxhttp.exception.RxHttpResponseException
import com.frame.mine.http.MineApi
import com.frame.plank.bean.PayData
import com.frame.plank.bean.PayStatus

suspend fun checkPayStatus(payInfo: PayData, callback: PayPalPayListener): PayStatus? {
    // Any failure ends in onError with the exception message, or an empty text if there is none.
    return MineApi.payResult(payInfo.order_no).await {
        if (it is RxHttpResponseException) {
            callback.onError(it.message?:"")
        } else {
            callback.onError(it.message?:"")
        }
    }?.also {
        if (it.status == 1) {
            callback.onSuccess()
        } else {
            callback.onError("pay error")
        }
    }
}
