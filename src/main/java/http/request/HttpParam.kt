/*
 * Contract for request builders: build the OkHttp request and cache settings, and chain header,
 * param and cache setters that return P.
 */
package http.request

import okhttp3.Request
import cache.CacheSettings

interface HttpParam<P> {

    fun createRequest(): Request

    fun buildCacheSettings(): CacheSettings

    val tag: String

    fun addHeader(key: String, value: String): P

    fun addParam(key: String, value: Any, encoded: Boolean = false): P

    fun setCacheTimeout(timeout: Int): P
}
