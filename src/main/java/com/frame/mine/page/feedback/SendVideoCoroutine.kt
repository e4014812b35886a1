/*
 * Wraps a video upload in a loading dialog that can't be cancelled, running UploadVideoCoroutine
 * on the IO dispatcher.
 */
package com.frame.mine.page.feedback

import com.android.billingclient.api.i0_2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendVideoCoroutine(
    private val feedBack: ActivityFeedBack,
    private val file: File
) {
    suspend operator fun invoke() {
        feedBack.showLoading(i0_2.d("发送中"), false)
        withContext(Dispatchers.IO) {
            UploadVideoCoroutine(file, feedBack).invoke()
        }
        // Reached only after the upload returns, whether it succeeded or not.
        feedBack.dismissLoading()
    }
}
