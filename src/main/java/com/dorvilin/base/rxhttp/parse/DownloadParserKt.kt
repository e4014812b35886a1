/*
 * Turns a RangeRequest into a file download and streams a response body to an output stream while
 * reporting progress. toSyncDownload wraps the destination's absolute path in a DownloadTarget and
 * passes it with the request and its param to e_2.f. It then builds a DownloadParser whose
 * listener wraps each progress triple in a ProgressResult and hands the parser to awaitDownload.
 * writeTo works out the total size, adds the resume offset from the request's Timestamp tag, and
 * reports progress while IoUtils.copy runs.
 */
package com.dorvilin.base.rxhttp.parse

import app.model.DownloadTarget
import app.model.ProgressResult
import app.model.Timestamp
import com.blankj.utilcode.util.e_2
import com.dorvilin.base.rxhttp.await.AwaitImpl
import com.dorvilin.base.rxhttp.utils.IoUtils
import http.request.RangeRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.File
import java.io.OutputStream

fun RangeRequest.toSyncDownload(
    destFile: File,
    progressCallback: suspend (ProgressResult<Any>) -> Unit
): AwaitImpl<Any> {
    val absoluteFilePath = destFile.absolutePath

    val destinationTarget = DownloadTarget(absoluteFilePath)

    e_2.f(this, destinationTarget, param)

    val parser = DownloadParser<Any>(destinationTarget)
    // 进度回调切换到主线程执行
    parser.progressListener = { progress, currentSize, totalSize ->
        withContext(Dispatchers.Main) {
            progressCallback(ProgressResult(progress, currentSize, totalSize))
        }
    }

    return awaitDownload(this, parser)

}

suspend fun Response.writeTo(
    body: ResponseBody,
    stream: OutputStream, progress: suspend (Int, Long, Long) -> Unit
) {
    // Bytes already saved before this request, taken from the request's Timestamp tag; with no
    // tag, counting starts at zero.
    val offSetSize = request.tag(Timestamp::class.java)?.value ?: 0L
    val fileLength = this.body?.contentLength() ?: -1L
    var totalSize = when {
        fileLength != -1L -> fileLength
        else -> {
            // Content-Range: bytes 0-10000/62363647
            header("Content-Range")?.run {
                try {
                    val totalIndex = indexOf("/")
                    // For "bytes 0-10000/62363647" this takes "0-10000", splits it into 0 and
                    // 10000 and yields 10001, the length of the range rather than the figure after
                    // the slash.
                    val split = substring(indexOf(" ") + 1, totalIndex).split("-")
                    val start: Long = split[0].toLong()
                    split[1].toLong() - start + 1
                } catch (e: Exception) {
                    // A malformed header falls back to -1, so the size stays unknown.
                    fileLength
                }

            } ?: fileLength
        }
    }
    if (totalSize != -1L) {
        // The offset is added so progress covers the whole file: an offset of 5000 and a length of
        // 10001 give 15001.
        totalSize += offSetSize
    }
    var value = 0L
    var progressValue = 0
    var startTime = 0L
    IoUtils.copy(body.byteStream(), stream) {
        value = it + offSetSize
        if (totalSize != -1L) {
            // For example, 7500 of 15001 gives 49. A callback fires only when the whole percent
            // rises, which caps the calls at about 100.
            val currentProgress = (value * 100 / totalSize).toInt()
            if (currentProgress > progressValue) {
                progressValue = currentProgress
                progress(progressValue, value, totalSize)
            }
        } else { //文件总大小未知
            val time = System.currentTimeMillis()
            // startTime begins at 0, so the first chunk is always reported and later ones are
            // throttled.
            if (time - startTime > 500) {//由于文件总大小未知，500毫秒回调一次
                progress(0, value, totalSize)
                startTime = time
            }
        }
    }
    if (totalSize == -1L) {//文件总大小未知的情况，下载完成后再回调一次
        progress(100, value, totalSize)
    }
}
