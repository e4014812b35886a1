/*
 * Abstract parser turning an OkHttp response into a Dispatcher and reporting content length.
 */
package app.model

import java.io.IOException
import okhttp3.Response

abstract class ResponseParser<T> {
    @Throws(IOException::class)
    abstract fun parseResponse(response: Response): Dispatcher
    abstract fun getContentLength(): Long
}
