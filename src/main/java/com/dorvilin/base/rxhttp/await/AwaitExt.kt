/*
 * Kotlin ways to await an IAwait that turn any failure into null. await reports to onError or the
 * global handler. awaitOrNull and its aliases report only to a given onError. retry wraps an
 * AwaitImpl in AwaitRetry.
 */
package com.dorvilin.base.rxhttp.await

import errors.GlobalErrorHandler
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException

/**
 * Runs the request on the IO dispatcher. A failure goes to onError, or to the app's global error
 * handler when none is given, and gives null; cancellation is passed on.
 */
suspend fun <T : Any> IAwait<T>.await(onError: ((Throwable) -> Unit)? = null): T? {
    return try {
        // Runs the IAwait's own await on IO; any throwable, errors included, lands in the catch.
        await(Dispatchers.IO)
    } catch (e: Throwable) {
        // A cancelled caller is passed on; a timed-out request is a failure like any other.
        if (e is CancellationException && e !is TimeoutCancellationException) throw e
        // With no onError and no global handler set, the failure is dropped.
        if (onError != null) onError(e) else GlobalErrorHandler.errorHandler?.invoke(e)
        null
    }
}

/**
 * Like await, but a failure without onError is dropped silently.
 */
suspend fun <T : Any> IAwait<T>.awaitOrNull(onError: ((Throwable) -> Unit)? = null): T? {
    return try {
        await(Dispatchers.IO)
    } catch (e: Throwable) {
        // A cancelled caller is passed on; a timed-out request is a failure like any other.
        if (e is CancellationException && e !is TimeoutCancellationException) throw e
        onError?.invoke(e)
        null
    }
}

/**
 * awaitResult and tryAwait behave exactly like awaitOrNull under other names.
 */
suspend fun <T : Any> IAwait<T>.awaitResult(onError: ((Throwable) -> Unit)? = null): T? = awaitOrNull(onError)

/**
 * The JVM name differs because the extension of the same name compiles to the same signature, with
 * the receiver as first parameter.
 */
@JvmName("awaitResultOf")
suspend fun <T : Any> awaitResult(source: IAwait<T>, onError: ((Throwable) -> Unit)?): T? = source.awaitOrNull(onError)

suspend fun <T : Any> IAwait<T>.tryAwait(onError: ((Throwable) -> Unit)? = null): T? = awaitOrNull(onError)

/**
 * Sends the request again after a failure, up to times more attempts, waiting delayMillis between
 * them; predicate may stop retrying for some errors.
 */
fun <T : Any> AwaitImpl<T>.retry(
    times: Int = Int.MAX_VALUE,
    delayMillis: Long = 0,
    predicate: ((Throwable) -> Boolean)? = null
): IAwait<T> = AwaitRetry(this, times, delayMillis, predicate)
