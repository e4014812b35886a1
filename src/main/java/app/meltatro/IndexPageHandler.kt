package app.meltatro

import android.content.Context
import com.koushikdutta.async.http.server.AsyncHttpServerRequest
import com.koushikdutta.async.http.server.AsyncHttpServerResponse
import com.koushikdutta.async.http.server.HttpServerRequestCallback
import java.io.IOException
import java.io.StringBufferInputStream

/**
 * Serves the WiFi transfer's page (upload, list, download and delete books; upload fonts) from the app's assets.
 */
class IndexPageHandler(private val context: Context) : HttpServerRequestCallback {
    override fun onRequest(request: AsyncHttpServerRequest, response: AsyncHttpServerResponse) {
        val inputStream = try {
            context.assets.open("meltatro/index.html")
        } catch (e: IOException) {
            e.printStackTrace()
            StringBufferInputStream("500")
        }
        response.setContentType("text/html")
        response.sendStream(inputStream, inputStream.available().toLong())
    }
}
