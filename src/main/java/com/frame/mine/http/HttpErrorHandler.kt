/*
 * Shows a toast for a failed request: response errors show their own message, and every other
 * Throwable shows a fixed network-error text.
 */
package com.frame.mine.http

import com.dorvilin.base.rxhttp.exception.RxHttpResponseException
import app.util.ToastManager
import text.StringUtils

object HttpErrorHandler : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        if (p1 is RxHttpResponseException) {
            // A null or empty message falls back to a loading-error text.
            val message = if (StringUtils.isNotEmpty(p1.message)) {
                p1.message ?: ""
            } else {
                "加载错误"
            }
            ToastManager.getInstance().showToast(0, message)
        } else {
            ToastManager.getInstance().showToast(0, "网络连接异常")
        }

    }
}
