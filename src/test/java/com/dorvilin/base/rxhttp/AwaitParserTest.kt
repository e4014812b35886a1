/*
 * Checks the await layer of the request wrapper against a local server that wraps each route's
 * return value in a code/msg/data envelope. await and awaitOrNull return the data converted to the
 * asked type; on failure both return null and pass the throwable to the given handler. A
 * non-success code or HTTP error becomes RxHttpResponseException with the code as a string, while
 * a plain connection failure stays an IOException. The last tests show how a timeout, a cached
 * request, retry and cancel change what a failing call yields. The server is started and stopped
 * around every test.
 */
package com.dorvilin.base.rxhttp

import com.dorvilin.base.rxhttp.await.AwaitTimeout
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.dorvilin.base.rxhttp.await.retry
import com.dorvilin.base.rxhttp.exception.RxHttpResponseException
import com.dorvilin.base.rxhttp.parse.StringParser
import com.dorvilin.base.rxhttp.parse.asSimpleClass
import com.dorvilin.base.rxhttp.parse.toAwait
import errors.GlobalErrorHandler
import http.request.GetRequest
import http.request.HttpMethod
import http.request.PostRequest
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stub.server.ApiError
import stub.server.StubServer
import java.io.IOException

class AwaitParserTest {

    /**
     * Target for asSimpleClass: the data object's value field maps onto value.
     */
    class Site(val value: String? = null)

    /**
     * Taken from StubServer.start; route names are appended to it directly.
     */
    private lateinit var url: String

    @Before
    fun startServer() {
        url = StubServer.start()
    }

    @After
    fun stopServer() {
        // Runs after every test, including those that already stopped the server to force a
        // connection failure.
        StubServer.stop()
    }

    @Test
    fun successCodeGivesTheDataAsTheAskedType() = runBlocking {
        StubServer.route("site") { mapOf("value" to it.param("name")) }
        StubServer.route("text") { "plain" }
        StubServer.route("object") { mapOf("a" to 1) }
        val site = PostRequest(url + "site", HttpMethod.POST).addParam("name", "s1").asSimpleClass<Site>().await()
        assertEquals("s1", site!!.value)
        assertEquals("plain", GetRequest(url + "text", HttpMethod.GET).asSimpleClass<String>().await())
        // A String target given an object receives the data's JSON text instead of failing.
        assertEquals("{\"a\":1}", GetRequest(url + "object", HttpMethod.GET).asSimpleClass<String>().await())
        // StringParser keeps the whole envelope as sent.
        val raw = GetRequest(url + "text", HttpMethod.GET).toAwait(StringParser()).await()
        assertEquals("{\"code\":200,\"msg\":\"success\",\"data\":\"plain\"}", raw)
    }

    @Test
    fun nonSuccessCodeAndHttpErrorReachOnErrorAsResponseExceptions() = runBlocking {
        // ApiError makes the route answer with code 403 and its message in the envelope, which the
        // parser reports as a business error.
        StubServer.route("vip") { throw ApiError(403, "vip only") }
        val errors = ArrayList<Throwable>()
        val vip = GetRequest(url + "vip", HttpMethod.GET).asSimpleClass<Site>().await { errors.add(it) }
        // An unknown path is an HTTP 404, reported the same way with the status as the code.
        val missing = GetRequest(url + "no/such/path", HttpMethod.GET).toAwait(StringParser()).awaitOrNull { errors.add(it) }
        assertNull(vip)
        assertNull(missing)
        // errors keeps call order: index 0 is the 403 call, index 1 the 404 call.
        val business = errors[0] as RxHttpResponseException
        assertEquals("403", business.code)
        assertEquals("vip only", business.message)
        assertEquals("404", (errors[1] as RxHttpResponseException).code)
    }

    @Test
    fun failedCallGivesNullAndTheConnectionError() = runBlocking {
        // With the server stopped first, every call below fails to connect.
        StubServer.stop()
        var error: Throwable? = null
        val result = GetRequest(url + "text", HttpMethod.GET).asSimpleClass<String>().awaitOrNull { error = it }
        assertNull(result)
        assertTrue(error is IOException && error !is RxHttpResponseException)
        // Without a handler awaitOrNull drops the failure, and await hands it to the app's handler.
        assertNull(GetRequest(url + "text", HttpMethod.GET).asSimpleClass<String>().awaitOrNull())
        val reported = ArrayList<Throwable>()
        // The handler is process-wide, so it is cleared in finally to keep it out of other tests.
        GlobalErrorHandler.errorHandler = { reported.add(it) }
        try {
            assertNull(GetRequest(url + "text", HttpMethod.GET).asSimpleClass<String>().await())
        } finally {
            GlobalErrorHandler.errorHandler = null
        }
        // await without an onError handed exactly one failure to the global handler.
        assertEquals(1, reported.size)
    }

    @Test
    fun timeoutIsAFailureNotACancellation() = runBlocking {
        StubServer.route("slow") { Thread.sleep(2000); "late" }
        var error: Throwable? = null
        // A 200 ms limit against a route that sleeps 2000 ms forces the timeout.
        val result = AwaitTimeout(GetRequest(url + "slow", HttpMethod.GET).asSimpleClass<String>(), 200).awaitOrNull { error = it }
        assertNull(result)
        // The timeout reaches onError as an error and does not cancel the surrounding runBlocking.
        assertTrue(error is TimeoutCancellationException)
    }

    @Test
    fun cachedRequestFallsBackToItsLastAnswerWhenTheCallFails() = runBlocking {
        var count = 0
        StubServer.route("count") { ++count }
        // A local function, so each call builds a fresh request with the same cache setting; the
        // route counts hits, so a result of 1 marks the first answer.
        fun request() = GetRequest(url + "count", HttpMethod.GET).setCacheTimeout(-1).asSimpleClass<Int>()
        assertEquals(1, request().await())
        StubServer.stop()
        // With the server down, the kept first answer 1 comes back instead of null.
        assertEquals(1, request().awaitOrNull())
        // Without cache use nothing is kept.
        assertNull(GetRequest(url + "count", HttpMethod.GET).asSimpleClass<Int>().awaitOrNull())
    }

    @Test
    fun retrySendsAgainUntilAnAnswerComes() = runBlocking {
        var calls = 0
        StubServer.route("flaky") { if (++calls < 3) throw ApiError(500, "busy") else "done" }
        // retry(2) allows two repeats after the first try: calls 1 and 2 fail with 500, call 3
        // returns done, so calls ends at 3.
        assertEquals("done", GetRequest(url + "flaky", HttpMethod.GET).asSimpleClass<String>().retry(2).await())
        assertEquals(3, calls)
        calls = 0
        // retry(1) allows only two calls; both fail, so the result is null and calls is 2.
        assertNull(GetRequest(url + "flaky", HttpMethod.GET).asSimpleClass<String>().retry(1).awaitOrNull())
        assertEquals(2, calls)
    }

    @Test
    fun cancelByTagStopsTheCallInFlight() = runBlocking {
        StubServer.route("slow") { Thread.sleep(3000); "late" }
        // Tagged so that request.cancel can reach this call while it is in flight.
        val request = GetRequest(url + "slow", HttpMethod.GET).apply { tag = "slow-tag" }
        var error: Throwable? = null
        val result = async { request.asSimpleClass<String>().awaitOrNull { error = it } }
        // 300 ms lets the request reach the route, which sleeps 3000 ms, before it is cancelled.
        delay(300)
        request.cancel()
        assertNull(result.await())
        // The cancelled call surfaces as an IOException through onError, not as a coroutine
        // cancellation, so result.await still returns null.
        assertTrue(error is IOException)
    }
}
