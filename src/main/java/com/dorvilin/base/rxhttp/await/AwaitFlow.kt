/*
 * Wraps a one-shot request in a cold flow, so each collection sends the request again. A failure
 * is reported to onError and the flow completes empty.
 */
package com.dorvilin.base.rxhttp.await

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.cancellation.CancellationException

/**
 * The request's answer as a flow of one item, asked on the IO dispatcher when collected. A failure
 * goes to [onError] and the flow ends without an item; cancellation is passed on.
 */
fun <T : Any> awaitFlow(request: IAwait<T>, onError: (Throwable) -> Unit): Flow<T> = flow {
    val value = try {
        request.await(Dispatchers.IO)
    } catch (e: Throwable) {
        // A timeout counts as a failure rather than a cancellation, even though
        // TimeoutCancellationException is a CancellationException.
        if (e is CancellationException && e !is TimeoutCancellationException) throw e
        onError(e)
        null
    }
    if (value != null) emit(value)
}
