// Stands in for the app's own backend (the API server behind ApiConfig.baseUrl): a small HTTP
// server on 127.0.0.1 that answers the paths the app's API objects call with the backend's
// {code, msg, data} envelope, keeps every request it is sent, and computes its answers from the
// data it holds and the requests. Each area of the API has its own file that adds its routes.
package stub.server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object StubServer {

    private val gson = Gson()

    private var server: HttpServer? = null

    private var executor: ExecutorService? = null

    private val routes = HashMap<String, (StubRequest) -> Any?>()

    /**
     * Every request received since start, oldest first.
     */
    val received: MutableList<StubRequest> = java.util.concurrent.CopyOnWriteArrayList()

    /**
     * The address the server answers on, e.g. "http://127.0.0.1:41234/"; empty when stopped.
     */
    @Volatile
    var url: String = ""
        private set

    /**
     * Starts the server on the port (0: any free one) and returns its address; a running server is
     * restarted with fresh data.
     */
    @JvmStatic
    @JvmOverloads
    fun start(port: Int = 0): String {
        stop()
        received.clear()
        routes.clear()
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        val pool = Executors.newCachedThreadPool()
        http.executor = pool
        executor = pool
        http.createContext("/") { handle(it) }
        http.start()
        server = http
        url = "http://127.0.0.1:${http.address.port}/"
        ConfigRoutes.register(this)
        FengShenRoutes.register(this)
        BookRoutes.register(this)
        MineRoutes.register(this)
        FindRoutes.register(this)
        return url
    }

    @JvmStatic
    fun stop() {
        server?.stop(0)
        server = null
        executor?.shutdownNow()
        executor = null
        url = ""
    }

    /**
     * Adds a route: path without the leading slash, e.g. "v3/config/server_time". The handler's
     * result becomes data; an ApiError becomes an error envelope.
     */
    fun route(path: String, handler: (StubRequest) -> Any?) {
        routes[path] = handler
    }

    private fun handle(exchange: HttpExchange) {
        exchange.use {
            val request = StubRequest.read(it)
            received.add(request)
            val handler = routes[request.path]
            val answer = handler?.let { h -> runCatching { h(request) } }
            // A route that answers bytes (a file) has them sent as they are.
            val raw = answer?.getOrNull() as? ByteArray
            if (raw != null) {
                it.responseHeaders.add("Content-Type", "application/octet-stream")
                it.sendResponseHeaders(200, raw.size.toLong())
                it.responseBody.write(raw)
                return@use
            }
            val (status, body) = if (handler == null) {
                404 to envelope(404, "no such path: ${request.path}", null)
            } else {
                val e = answer!!.exceptionOrNull()
                if (e == null) 200 to envelope(200, "success", answer.getOrNull())
                else if (e is ApiError) 200 to envelope(e.code, e.message ?: "", null)
                else throw e
            }
            val bytes = body.toByteArray(Charsets.UTF_8)
            it.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
            it.sendResponseHeaders(status, bytes.size.toLong())
            it.responseBody.write(bytes)
        }
    }

    private fun envelope(code: Int, msg: String, data: Any?): String {
        val map = LinkedHashMap<String, Any?>()
        map["code"] = code
        map["msg"] = msg
        map["data"] = data
        return gson.toJson(map)
    }
}

/**
 * A business error: answered as {code, msg} with no data.
 */
class ApiError(val code: Int, message: String) : RuntimeException(message)

/**
 * One request as received: method, path without the leading slash, query and body parameters.
 */
class StubRequest(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val form: Map<String, String>,
    val body: String,
    val headers: Map<String, String>
) {
    /**
     * A parameter from the body, else from the query.
     */
    fun param(name: String): String? = form[name] ?: query[name]

    /** A header, whatever the case of its name. */
    fun header(name: String): String? = headers.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value

    /** The login token of the Authorization header ("Bearer " before it or not), or null. */
    fun token(): String? = header("Authorization")?.removePrefix("Bearer ")?.trim()

    /** The uuid of the login token in the Authorization header, or null. */
    fun viewer(): String? = token()?.let { MineData.tokens[it] }

    /** The uuid of the logged-in viewer; a request without a live login is refused (401). */
    fun login(): String = viewer() ?: throw ApiError(401, "not logged in")

    /** A parameter that is given and not empty, or null. */
    fun given(name: String): String? = param(name)?.takeIf { it.isNotEmpty() }

    /** A parameter that must be given and not empty. */
    fun need(name: String): String = given(name) ?: throw ApiError(4001, "$name is required")

    /** A whole-number parameter, or [default] when it is missing or not a number. */
    fun int(name: String, default: Int): Int = param(name)?.toIntOrNull() ?: default

    /**
     * The page the request asks for (parameter [pageName], from 1) of [list]: [size] items a page, or
     * as many as the parameter [sizeName] asks when the request gives one.
     */
    fun <T> page(list: List<T>, size: Int, sizeName: String? = null, pageName: String = "page"): List<T> =
        pageOf(synchronized(list) { list.toList() }, int(pageName, 1), sizeName?.let { int(it, size) } ?: size)

    companion object {
        private val gson = Gson()

        /** Page [page] (from 1) of [list], [size] items a page. */
        fun <T> pageOf(list: List<T>, page: Int, size: Int): List<T> =
            list.drop((maxOf(page, 1) - 1) * maxOf(size, 1)).take(maxOf(size, 1))

        fun read(exchange: HttpExchange): StubRequest {
            val uri = exchange.requestURI
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
            val form: Map<String, String> = when {
                type.startsWith("application/json") && body.isNotBlank() ->
                    (gson.fromJson(body, Map::class.java) ?: emptyMap<String, Any?>())
                        .entries.associate { (k, v) -> k.toString() to (v?.toString() ?: "") }
                type.startsWith("application/x-www-form-urlencoded") -> parsePairs(body)
                else -> emptyMap()
            }
            val headers = exchange.requestHeaders.entries.associate { (k, v) -> k to v.joinToString(",") }
            return StubRequest(
                exchange.requestMethod,
                uri.path.removePrefix("/"),
                parsePairs(uri.rawQuery ?: ""),
                form,
                body,
                headers
            )
        }

        private fun parsePairs(text: String): Map<String, String> {
            if (text.isEmpty()) return emptyMap()
            return text.split("&").filter { it.isNotEmpty() }.associate {
                val i = it.indexOf('=')
                val key = if (i < 0) it else it.substring(0, i)
                val value = if (i < 0) "" else it.substring(i + 1)
                URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
            }
        }
    }
}
