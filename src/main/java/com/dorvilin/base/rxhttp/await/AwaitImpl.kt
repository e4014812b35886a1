/*
 * Sends one request through OkHttp and parses it, with the request's cache settings choosing among
 * cache only, network with a cached fallback, or network alone. fromNetwork stores a successful
 * body under the cache key when a cache mode applies. fromCache builds a 200 response from a
 * stored body. execute turns OkHttp's callback into a suspension and lists the call in
 * CallRegistry under the request tag while it runs.
 */
package com.dorvilin.base.rxhttp.await

import cache.CacheMode
import cache.CacheSettings
import cache.ResponseCache
import com.dorvilin.base.rxhttp.exception.RxHttpResponseException
import com.dorvilin.base.rxhttp.parse.ResponseParser
import com.dorvilin.base.rxhttp.utils.CallRegistry
import http.request.HttpParam
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * One request, its parser and the client that sends it; nothing is sent until await.
 */
class AwaitImpl<T : Any>(
    val request: HttpParam<*>,
    val parser: ResponseParser<T>,
    val client: OkHttpClient
) : IAwait<T> {

    /**
     * The request tag; calls under a non-empty key can be cancelled through CallRegistry.
     */
    val key: String
        get() = request.tag

    /**
     * All work, including the cache reads, runs in the given context.
     */
    override suspend fun await(context: CoroutineContext): T = withContext(context) {
        val settings = request.buildCacheSettings()
        // Every other mode passes null settings, so fromNetwork never writes the cache for it.
        when (settings.mode) {
            // ONLY_CACHE never touches the network; when ResponseCache.get gives null, it fails
            // with an IOException.
            CacheMode.ONLY_CACHE -> fromCache(settings) ?: throw IOException("No cache for ${settings.key}")
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE -> try {
                fromNetwork(settings)
            } catch (e: IOException) {
                // A server that answered with an error is not a failed request; only a failed
                // connection falls back to the cached answer.
                if (e is RxHttpResponseException) throw e
                // A failed connection with no cached body rethrows the original error.
                fromCache(settings) ?: throw e
            }
            else -> fromNetwork(null)
        }
    }

    override suspend fun collectAwait(block: (suspend (T) -> Unit)?, context: CoroutineContext): T {
        return awaitWithCallback(context, block)
    }

    private suspend fun fromNetwork(settings: CacheSettings?): T {
        // Suspends until OkHttp answers; use closes the response after parsing, including when the
        // parser throws.
        val response = execute(client.newCall(request.createRequest()))
        return response.use {
            // A body is stored only for a successful response, and only when settings were passed
            // in.
            if (settings != null && it.isSuccessful) {
                // The body is read once, kept, and handed to the parser in a copy of the response.
                val body = it.body?.string() ?: ""
                // Stored before parsing, so a body that the parser then rejects is still cached.
                ResponseCache.put(settings.key, body)
                parser.onParse(it.newBuilder().body(body.toResponseBody(it.body?.contentType())).build())
            } else {
                parser.onParse(it)
            }
        }
    }

    private fun fromCache(settings: CacheSettings): T? {
        val body = ResponseCache.get(settings.key, settings.timeout) ?: return null
        // The cached text gets the real request but a fixed 200 status and no content type, so the
        // parser sees it as a success.
        val response = Response.Builder()
            .request(request.createRequest())
            .protocol(Protocol.HTTP_1_1)
            .code(200)
            .message("OK")
            .body(body.toResponseBody())
            .build()
        return parser.onParse(response)
    }

    private suspend fun execute(call: Call): Response = suspendCancellableCoroutine { cont ->
        val key = key
        // Cancelling the coroutine cancels the OkHttp call.
        cont.invokeOnCancellation { call.cancel() }
        // A call is listed only when the request has a tag and is removed on either outcome, so
        // CallRegistry.cancel reaches only calls still in flight.
        if (key.isNotEmpty()) CallRegistry.add(call, key)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                if (key.isNotEmpty()) CallRegistry.remove(call, key)
                cont.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                if (key.isNotEmpty()) CallRegistry.remove(call, key)
                // The response stays open here; fromNetwork's use closes it.
                cont.resume(response)
            }
        })
    }
}
