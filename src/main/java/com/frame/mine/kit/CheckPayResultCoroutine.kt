/*
 * Polls the server for an order's pay status while a loading view is shown, then reports the
 * outcome to the callback exactly once.
 */
package com.frame.mine.kit

import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.base.rxhttp.await.await
import com.frame.mine.http.MineApi
import com.frame.plank.bean.PayData
import com.frame.plank.bean.PayStatus
import kotlinx.coroutines.delay

/**
 * 轮询支付结果，最多 checkCount 次，每次查询后间隔 500ms
 */
suspend fun checkPayResult(
    activity: ActivityFrame,
    checkCount: Int,
    payInfo: PayData,
    callback: PayCallback
) {
    // The loading view is dismissed once polling ends.
    activity.showLoading()

    var success = false
    var count = 0
    // A checkCount of 0 or less skips every query and reports an error; with 3 and no success,
    // three queries run, about 1.5s in all.
    while (!success && count < checkCount) {
        // IgnoreErrorHandler discards request errors, and a null status counts as not successful.
        val status: PayStatus? = MineApi.payResult(payInfo.order_no).await(IgnoreErrorHandler)
        success = status?.success() ?: false
        count++
        delay(500)
    }

    activity.dismissLoading()
    if (success) {
        callback.onFinished()
    } else {
        callback.onError("支付失败")
    }
}
