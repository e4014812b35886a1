/*
 * Process-wide holder for the in-app server, the AsyncServer loop and a completion callback. stop
 * shuts down the server and then the loop, and clears all three fields so a later start begins
 * from scratch. Calling stop when nothing runs does nothing, thanks to the null-safe calls.
 */
package server

import com.koushikdutta.async.AsyncServer
import com.koushikdutta.async.callback.CompletedCallback
import httpserver.HttpServer

/**
 * The one running in-app HTTP server (the WiFi transfer, or a source test page) and the loop it
 * listens on; the page that starts it stops it when it closes.
 */
object HttpServerHolder {
    @JvmStatic
    var server: HttpServer? = null

    @JvmStatic
    var asyncServer: AsyncServer? = null

    @JvmStatic
    var callback: CompletedCallback? = null

    /**
     * Unrelated to the server: true for null or zero-length text.
     */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun stop() {
        server?.stop()
        asyncServer?.stop()
        server = null
        asyncServer = null
        callback = null
    }
}
