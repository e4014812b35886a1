/*
 * Sends every throwable except a coroutine cancellation to the crash reporter as a caught
 * exception, along with the thread that calls it.
 */
package com.frame.book.page.meshstore.viewmodel

import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException

// 上报非取消类的异常
object CrashReportHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (error !is CancellationException) {
            val thread = Thread.currentThread()
            CrashReport.postCatchedException(error, thread)
        }
    }
}
