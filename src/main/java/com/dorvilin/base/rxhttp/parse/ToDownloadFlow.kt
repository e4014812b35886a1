/*
 * Streams an OkHttp response to disk inside a cold flow, so each collection downloads again. The
 * offset decides whether openStream asks for a range, and the 206 status decides append or
 * overwrite. Progress is reported from inside the copy loop on the IO dispatcher.
 */
package com.dorvilin.base.rxhttp.parse

import app.model.Progress
import com.dorvilin.base.rxhttp.exception.RxHttpResponseException
import http.request.RangeRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import network.HttpClients
import java.io.File
import java.io.FileOutputStream

/**
 * Downloads the body of this request into [file] on the IO dispatcher. [progress] is told each
 * time the percentage rises (when the size is known); the flow's one item is the written file.
 * With [RangeRequest.enabled], a partial file is resumed from its length when the server answers
 * the range (206), and written anew otherwise. A failed answer fails the flow.
 */
fun RangeRequest.toDownloadFlow(file: File, progress: suspend (Progress) -> Unit): Flow<File> = flow {
    // A resume needs a range-enabled request and an existing file; otherwise the download starts
    // at zero.
    val offset = if (enabled && file.isFile) file.length() else 0L
    // The file's folder is made when missing, as RxHttp's file download does.
    file.parentFile?.mkdirs()
    if (offset > 0) openStream(offset)
    HttpClients.okHttpClient().newCall(createRequest()).execute().use { response ->
        val body = response.body ?: throw RxHttpResponseException(response = response)
        if (!response.isSuccessful) throw RxHttpResponseException(response = response, result = body.string())
        // A 200 answer to a range request carries the whole body, so the file is overwritten from
        // zero.
        val resumed = offset > 0 && response.code == 206
        var done = if (resumed) offset else 0L
        // The content length counts only the bytes still to come, so the offset is added: 400 left
        // after 600 gives a total of 1000.
        val total = body.contentLength().let { if (it < 0) -1L else it + done }
        var percent = 0
        FileOutputStream(file, resumed).use { output ->
            body.byteStream().use { input ->
                val buffer = ByteArray(8192)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    done += read
                    // Fires only when a whole percent is passed: with total 1000, done 10 reports
                    // 1%, done 15 stays quiet, and done 20 reports 2%. An unknown or zero length
                    // never reports.
                    if (total > 0 && done * 100 / total > percent) {
                        percent = (done * 100 / total).toInt()
                        progress(Progress(percent, done, total))
                    }
                }
            }
        }
    }
    emit(file)
}.flowOn(Dispatchers.IO)
