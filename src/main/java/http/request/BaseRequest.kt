/*
 * Holds the state every request builder shares: a tag, headers, key-unique params, keys excluded
 * from the cache key, an optional explicit cache key and cache settings. Subclasses turn the
 * headers and params into an OkHttp request in createRequest, and buildCacheSettings derives a
 * cache key from the same url and params. Setters return this cast to P for chaining, which holds
 * only when P is the subclass's own type, as GetRequest and PostRequest declare.
 */
package http.request

import com.dorvilin.base.rxhttp.utils.CallRegistry
import okhttp3.Headers
import cache.CacheMode
import cache.CacheSettings

abstract class BaseRequest<P>(private val url: String, private val method: HttpMethod) : HttpParam<P>, Cancelable {

    override var tag: String = ""
    protected val headers by lazy {
        Headers.Builder()
    }

    /**
     * KeyValue equality is by key alone, so the set keeps one param per key, and HashSet iteration
     * order is not insertion order.
     */
    protected val params by lazy {
        HashSet<KeyValue>()
    }

    val excludedKeys by lazy {
        mutableListOf<String>()
    }

    private var fullUrl = ""

    var callbackEnabled = true

    val cacheSettings by lazy {
        CacheSettings()
    }

    fun getUrl(): String {
        return url
    }

    fun getFullUrl(): String {
        return fullUrl
    }

    fun setFullUrl(key: String) {
        fullUrl = key
    }

    fun getMethod(): HttpMethod {
        return method
    }

    override fun addHeader(key: String, value: String): P {
        // Removing first makes a repeated key replace the header value instead of adding a second
        // line.
        headers.removeAll(key)
        headers.add(key, value)
        return this as P
    }

    override fun cancel() {
        CallRegistry.cancel(tag)
    }

    override fun addParam(key: String, value: Any, encoded: Boolean): P {
        // HashSet.add keeps the existing element when an equal key is present, so without this
        // removal a new value would be dropped.
        params.removeAll { it.key == key }
        params.add(KeyValue(key, value, encoded))
        return this as P
    }

    // Without an explicit full URL, the cache key is the normalized URL followed by the non-excluded params
    override fun buildCacheSettings(): CacheSettings {
        return cacheSettings.apply {
            key = if (fullUrl.isEmpty()) {
                var baseUrl = url
                baseUrl = if (baseUrl.isNotEmpty()) {
                    val baseUrlLowercase = baseUrl.lowercase()
                    if (!baseUrlLowercase.startsWith("http")) {
                        "https://$baseUrl"
                    } else baseUrl
                } else "https://$baseUrl"
                StringBuilder(baseUrl).apply {
                    params.forEach {
                        if (!excludedKeys.contains(it.key)) {
                            append(it.key).append(it.value)
                        }
                    }
                }.toString()
            } else {
                fullUrl
            }
        }
    }

    override fun setCacheTimeout(timeout: Int): P {
        cacheSettings.mode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        // Zero or negative timeouts are stored as -1, so 0 and -5 both give -1 while 30 stays 30.
        cacheSettings.timeout = if (timeout <= 0) -1 else timeout
        return this as P
    }

    fun setOnlyCache(timeout: Int): P {
        cacheSettings.mode = CacheMode.ONLY_CACHE
        cacheSettings.timeout = if (timeout <= 0) -1 else timeout
        return this as P
    }

    fun setOnlyNetwork() {
        cacheSettings.mode = CacheMode.ONLY_NETWORK
    }
}
