package app.meltatro

import com.koushikdutta.async.http.server.AsyncHttpServerRequest
import com.koushikdutta.async.http.server.AsyncHttpServerResponse
import com.koushikdutta.async.http.server.HttpServerRequestCallback

import android.content.Context
import java.io.IOException
import java.io.StringBufferInputStream

/**
 * Serves the bundled filmSource page (or another HTML [page]) from the app's assets.
 */
open class FilmSourceHtmlHandler(private val context: Context, private val page: String = "meltatro/filmSource.html") : HttpServerRequestCallback {
    override fun onRequest(request: AsyncHttpServerRequest, response: AsyncHttpServerResponse) {
        // 从 assets 目录中读取 filmSource.html 文件
        val inputStream = try {
            context.assets.open(page)
        } catch (e: IOException) {
            e.printStackTrace()
            // If the asset is missing, the body becomes the text "500" while the content type
            // stays HTML.
            StringBufferInputStream("500")
        }

        // 设置响应头和内容
        response.setContentType("text/html")
        // The length sent is whatever available() reports for the stream.
        response.sendStream(inputStream, inputStream.available().toLong())
    }
}
