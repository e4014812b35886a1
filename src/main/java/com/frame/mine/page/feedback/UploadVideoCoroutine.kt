/*
 * Uploads the video file uncompressed, then sends its returned URL as a feedback message. On
 * success it runs SendVideoSuccessCoroutine on the main dispatcher. runCatching catches and drops
 * any exception.
 */
package com.frame.mine.page.feedback

import com.dorvilin.base.rxhttp.await.await
import com.frame.mine.http.MineApi
import com.frame.plank.http.SimpleResponse
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadVideoCoroutine(
    private val file: File,
    private val feedBack: ActivityFeedBack
) {
    suspend operator fun invoke() {
        runCatching {
            val await = MineApi.uploadVideo(file).await()
            // A null upload result ends the attempt with no feedback sent.
            if (await == null) {
                return@runCatching
            }

            val any: SimpleResponse? = MineApi.sendFeedbackVideo(await.sortImgUrl).await()
            // A null or unsuccessful reply skips the success step, so the text box keeps its
            // contents.
            if (any != null && any.isSuccess) {
                withContext(Dispatchers.Main) {
                    SendVideoSuccessCoroutine(feedBack).invoke()
                }
            }
        }
    }
}
