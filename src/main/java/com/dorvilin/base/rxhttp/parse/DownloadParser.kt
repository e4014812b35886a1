/*
 * Streams a download body into the output stream supplied by the factory and returns the factory's
 * payload once copying ends. Responses with no body or a failing status throw before anything is
 * written. With a progress listener set, copying goes through writeWithProgress; otherwise a plain
 * buffered loop runs.
 */
package com.dorvilin.base.rxhttp.parse

import app.model.OutputStreamFactory
import com.dorvilin.base.rxhttp.exception.RxHttpResponseException
import com.dorvilin.base.rxhttp.utils.CallRegistry
import com.dorvilin.base.rxhttp.utils.IoUtils
import java.io.OutputStream
import okhttp3.Response

internal class DownloadParser<T>(
    @JvmField val osFactory: OutputStreamFactory<T?>,
) : CacheableParser<T?>() {

    @JvmField
    var progressListener: (suspend (progress: Int, currentSize: Long, totalSize: Long) -> Unit)? =
        null

    override suspend fun onSuspendParse(response: Response): T? {
        val body =
            response.body ?: throw RxHttpResponseException(response = response)
        if (!response.isSuccessful)
            // The error body's text travels inside the exception.
            throw RxHttpResponseException(response = response, result = body.string())

        val dispatcherResponse = osFactory.parseResponse(response)
        val outputStream = dispatcherResponse.target as OutputStream?
        val result = dispatcherResponse.payload

        val block = progressListener
        if (block != null) {
            writeWithProgress(response, body, outputStream, block)
        } else {
            val inStream = body.byteStream()
            if (inStream == null || outputStream == null)
                throw IllegalArgumentException("inStream or outStream can not be null")
            try {
                val buffer = ByteArray(8192)
                while (true) {
                    val read = inStream.read(buffer, 0, 8192)
                    // read returns -1 only at end of stream; a zero-byte read simply loops again.
                    if (read == -1) break
                    outputStream.write(buffer, 0, read)
                }
            } finally {
                // Closing in finally releases both streams even when a read or write throws.
                IoUtils.close(inStream, outputStream)
            }
        }

        // An empty key skips the CallRegistry cancel step.
        if (key.isNotEmpty()) {
            //删除Call请求缓存
            CallRegistry.cancel(key)
        }
        return result
    }


}
