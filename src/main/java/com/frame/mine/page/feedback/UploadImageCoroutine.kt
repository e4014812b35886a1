/*
 * Compresses the image with Luban, uploads the result, then posts the returned URL as a feedback
 * message. On success it switches to the main dispatcher for SendImageSuccessCoroutine.
 * runCatching drops any exception, so failures end with no message shown here.
 */
package com.frame.mine.page.feedback

import com.dorvilin.base.rxhttp.await.await
import com.frame.mine.http.MineApi
import com.frame.plank.http.SimpleResponse
import top.zibin.luban.Luban
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadImageCoroutine(private val feedBack: ActivityFeedBack, private val path: File) {
    suspend operator fun invoke() {
        runCatching {
            val compressor = Luban.with(feedBack)
            compressor.load(path.absolutePath)
            // The file returned here, not the original path, is what gets uploaded.
            val file: File = compressor.get(path.absolutePath)
            val awaitAndDoAfter = MineApi.uploadImage(file, "user").await()
            // A null upload result stops here without sending feedback.
            if (awaitAndDoAfter == null) {
                return@runCatching
            }
            val await: SimpleResponse? = MineApi.sendFeedbackImage(awaitAndDoAfter.sortImgUrl).await()
            if (await!= null && await.isSuccess) {
                withContext(Dispatchers.Main) {
                    SendImageSuccessCoroutine(feedBack).invoke()
                }
            }
        }
    }
}
