/*
 * Streams the jQuery file from the app's assets as application/javascript, using the stream's
 * available() count for the declared length.
 */
package app.meltatro

import com.koushikdutta.async.http.server.AsyncHttpServerRequest
import com.koushikdutta.async.http.server.AsyncHttpServerResponse
import com.koushikdutta.async.http.server.HttpServerRequestCallback

import android.content.Context
import java.io.IOException
import java.io.StringBufferInputStream

class JqueryScriptTextHandler(private val context: Context) : HttpServerRequestCallback {
    override fun onRequest(request: AsyncHttpServerRequest, response: AsyncHttpServerResponse) {
        // 从 assets 目录中读取 jquery-1.7.2.min.js 文件
        val inputStream = try {
            context.assets.open("meltatro/jquery-1.7.2.min.js")
        } catch (e: IOException) {
            e.printStackTrace()
            // A missing or unreadable asset yields the literal body 500 under the JavaScript
            // content type.
            StringBufferInputStream("500")
        }

        // 设置响应头和内容
        response.setContentType("application/javascript")
        response.sendStream(inputStream, inputStream.available().toLong())
    }
}
