/*
 * Turns a GET or HEAD request's url, headers and params into an OkHttp Request. createRequest
 * first runs the global beforeRequest hook, but only when callbackEnabled is set. It then passes a
 * string copy of the params to the afterParams hook, appends a query string to the URL and picks
 * the method. Any other method throws.
 */
package http.request

import okhttp3.Request
import errors.GlobalErrorHandler
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

open class GetRequest(url: String, method: HttpMethod) : BaseRequest<GetRequest>(url, method) {

    /**
     * Being final, this URL building is reused unchanged by subclasses such as RangeRequest, which
     * can only affect the request through headers and params.
     */
    final override fun createRequest(): Request {
        if (callbackEnabled) GlobalErrorHandler.beforeRequest?.invoke(this)
        val storageParams = mutableMapOf<String, String>().apply {
            params.forEach {
                put(it.key, it.value.toString())
            }
        }
        // This runs whether or not callbackEnabled is set, and the map is a fresh copy, so edits
        // to it do not reach params.
        GlobalErrorHandler.afterParams?.invoke(this, storageParams)
        val builder = Request.Builder().headers(headers.build())
        // Default to https when no scheme is given
        var baseUrl = getUrl()
        baseUrl = if (baseUrl.isNotEmpty()) {
            val baseUrlLowercase = baseUrl.lowercase()
            if (!baseUrlLowercase.startsWith("http")) {
                "https://$baseUrl"
            } else baseUrl
        } else "https://$baseUrl"
        val urlBuilder = StringBuffer().apply { append(baseUrl) }
        if (params.isNotEmpty()) {
            // A URL that already has a query gets a '&' joiner, unless it already ends with one.
            val indexOf = urlBuilder.indexOf("?")
            if (indexOf >= 0) {
                if (!urlBuilder.endsWith("&") && !urlBuilder.endsWith("?")) {
                    urlBuilder.append("&")
                }
            } else {
                urlBuilder.append("?")
            }
            var valueStr: String
            var i = 0
            params.forEach {
                urlBuilder.append(it.key).append("=")
                valueStr = it.value.toString()
                // Params marked encoded are already encoded and appended as given; the rest are URL-encoded.
                if (!it.encoded) {
                    try {
                        valueStr = URLEncoder.encode(valueStr, "UTF-8")
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                        valueStr = ""
                    }
                }
                urlBuilder.append(valueStr)
                if (++i != params.size) {
                    urlBuilder.append("&")
                }
            }
        }
        when {
            getMethod().isGet() -> builder.url(urlBuilder.toString()).get()
            getMethod().isHead() -> builder.url(urlBuilder.toString()).head()
            else -> throw IllegalArgumentException("This method(${getMethod()}) not support!!!")
        }
        return builder.build()
    }
}
