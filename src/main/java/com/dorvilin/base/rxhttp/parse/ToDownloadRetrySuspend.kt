/*
 * Decides whether a failed download is retried: only a SocketException returns true, after e_2.a
 * is called with the request's retryDelayMillis; anything else returns false.
 */
package com.dorvilin.base.rxhttp.parse

import http.request.RangeRequest
import com.blankj.utilcode.util.e_2
import java.net.SocketException

internal class ToDownloadRetrySuspend(private val downloadParam: RangeRequest) {

    suspend operator fun invoke(e: Throwable): Boolean {
        if (e is SocketException) {
            e_2.a(downloadParam.retryDelayMillis)
            return true
        }
        return false
    }

}
