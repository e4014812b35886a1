/*
 * Checks how GetRequest and PostRequest build OkHttp requests: params joined into the query, the
 * flag that passes a value already encoded, a missing scheme defaulting to https, methods each
 * builder refuses, form versus JSON bodies, a repeated key or header keeping only its last value,
 * and the cache key built without excluded params. Each test chains the builders and reads the
 * resulting okhttp3.Request.
 */
package http.request

import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RequestBuildingTest {

    /**
     * Writes the body into an okio Buffer and reads it as UTF-8; a request without a body fails
     * the non-null check.
     */
    private fun bodyText(request: okhttp3.Request): String =
        Buffer().also { request.body!!.writeTo(it) }.readUtf8()

    @Test
    fun getRequestJoinsParamsIntoTheQuery() {
        val request = GetRequest("http://127.0.0.1:9/v3/config/version", HttpMethod.GET)
            .addParam("build", 7)
            .addParam("q", "a+b%26c", true)
            .createRequest()
        assertEquals("GET", request.method)
        // The params are a set, so their order in the query is not fixed.
        val query = request.url.toString().substringAfter("?").split("&").toSet()
        assertEquals(setOf("build=7", "q=a+b%26c"), query)
        assertEquals("http://127.0.0.1:9/v3/config/version", request.url.toString().substringBefore("?"))
    }

    @Test
    fun getRequestEncodesAParamAddedWithTheDefaultFlag() {
        val request = GetRequest("http://127.0.0.1:9/v1/search/like_word", HttpMethod.GET)
            .addParam("keyword", "a b&c")
            .createRequest()
        // Without the flag the value is encoded, and decoding the query gives back "a b&c"
        // exactly.
        assertEquals("a b&c", request.url.queryParameter("keyword"))
    }

    @Test
    fun getRequestWithoutSchemeDefaultsToHttpsAndKeepsAnExistingQuery() {
        val request = GetRequest("example.test/list?page=1", HttpMethod.GET).addParam("size", 20).createRequest()
        // The builder puts https in front and appends the new param after the query already in the
        // URL, joined with &.
        assertEquals("https://example.test/list?page=1&size=20", request.url.toString())
    }

    @Test
    fun getRequestJoinsParamsAfterAQueryOfTwoPairs() {
        val request = GetRequest("example.test/list?page=1&sort=new", HttpMethod.GET).addParam("size", 20).createRequest()
        assertEquals("https://example.test/list?page=1&sort=new&size=20", request.url.toString())
    }

    @Test(expected = IllegalArgumentException::class)
    fun getRequestRejectsABodyMethod() {
        // GetRequest accepts only bodiless methods, and the check fails when createRequest runs.
        GetRequest("http://127.0.0.1:9/", HttpMethod.POST).createRequest()
    }

    @Test(expected = IllegalArgumentException::class)
    fun postRequestRejectsGet() {
        PostRequest("http://127.0.0.1:9/", HttpMethod.GET).createRequest()
    }

    @Test
    fun postRequestSendsAFormUnlessJsonIsAsked() {
        val form = PostRequest("http://127.0.0.1:9/v1/my/update_info", HttpMethod.POST)
            .addParam("nickname", "a b")
            .createRequest()
        assertEquals("POST", form.method)
        assertEquals("application/x-www-form-urlencoded", form.body!!.contentType().toString())
        // In a form body a space becomes %20.
        assertEquals("nickname=a%20b", bodyText(form))

        val json = PostRequest("http://127.0.0.1:9/v1/my/update_info", HttpMethod.PUT)
            .addParam("nickname", "a b")
            .setJson(null, true)
            .createRequest()
        assertEquals("PUT", json.method)
        assertTrue(json.body!!.contentType().toString().startsWith("application/json"))
        assertEquals("{\"nickname\":\"a b\"}", bodyText(json))

        val explicit = PostRequest("http://127.0.0.1:9/", HttpMethod.POST)
            .addParam("ignored", 1)
            .setJson("[1,2]", false)
            .createRequest()
        // An explicit JSON text replaces the params, so "ignored" is not sent.
        assertEquals("[1,2]", bodyText(explicit))
    }

    @Test
    fun aParamKeyIsKeptOnceAndAHeaderHasOneValue() {
        val request = GetRequest("http://127.0.0.1:9/", HttpMethod.GET)
            .addParam("page", 1)
            .addParam("page", 2)
            .addHeader("token", "a")
            .addHeader("token", "b")
            .createRequest()
        // The second page value replaces the first, and the second header replaces the first.
        assertEquals("http://127.0.0.1:9/?page=2", request.url.toString())
        assertEquals(listOf("b"), request.headers("token"))
    }

    @Test
    fun cacheKeyIsTheUrlWithTheParamsNotExcluded() {
        val request = GetRequest("127.0.0.1:9/list", HttpMethod.GET).addParam("page", 2).addParam("ts", 99)
        request.excludedKeys.add("ts")
        request.setCacheTimeout(0)
        val settings = request.buildCacheSettings()
        assertEquals("https://127.0.0.1:9/listpage2", settings.key)
        assertEquals(cache.CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE, settings.mode)
        // With the timeout set to 0, the settings have this mode and a timeout of -1.
        assertEquals(-1, settings.timeout)
    }
}
