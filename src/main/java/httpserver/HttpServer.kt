/*
 * These aliases let the rest of the code name AndroidAsync's server, request, response and
 * callback types without importing the library. HttpRequest and RequestParams are one and the same
 * type, as are HttpResponse and HttpResponseImpl.
 */
package httpserver

import com.koushikdutta.async.http.body.JSONObjectBody
import com.koushikdutta.async.http.server.AsyncHttpServer
import com.koushikdutta.async.http.server.AsyncHttpServerRequest
import com.koushikdutta.async.http.server.AsyncHttpServerResponse
import com.koushikdutta.async.http.server.HttpServerRequestCallback
import org.json.JSONObject

/*
 * The in-app HTTP server of the WiFi transfer (FragmentMeltaTro) and the source test pages
 * (FragmentBookSourceTest, FragmentFilmSourceTest): AndroidAsync's server, under the names the tree
 * imports it by (httpserver.*, server.*, app.httpserver.*, app.server.*, WebServer).
 */
typealias HttpServer = AsyncHttpServer
typealias HttpRequest = AsyncHttpServerRequest
typealias RequestParams = AsyncHttpServerRequest
typealias HttpResponse = AsyncHttpServerResponse
typealias HttpResponseImpl = AsyncHttpServerResponse
typealias RequestHandler = HttpServerRequestCallback

/** The JSON object a request sent as its body (content type application/json). */
fun AsyncHttpServerRequest.json(): JSONObject = getBody<JSONObjectBody>().get()
