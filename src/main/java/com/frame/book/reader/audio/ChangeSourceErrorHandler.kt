/*
 * Handles a failed source switch as a throwable callback: it hides the loading indicator, then
 * shows a failure toast.
 */
package com.frame.book.reader.audio

import androidx.camera.camera2.internal.y0_2
import com.tencent.bugly.crashreport.CrashReport
import config.AppConfig
import app.util.ToastManager

internal class ChangeSourceErrorHandler(
    private val reader: ActivityAudioReader
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        reader.dismissLoading()
        // Test builds also post the exception to the crash reporter and toast the non-null result
        // of y0_2.b on the error message; other builds show only the fixed failure text.
        if (AppConfig.isTestApp) {
            CrashReport.postCatchedException(e, Thread.currentThread())
            y0_2.b("切换失败:", e.message)?.let {
                ToastManager.getInstance().showToast(
                    0,
                    it.toString()
                )
            }
        } else {
            ToastManager.getInstance().showToast(
                0,
                "切换失败"
            )
        }
    }
}
