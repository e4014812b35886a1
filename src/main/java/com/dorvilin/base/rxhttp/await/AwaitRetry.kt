/*
 * Retries a failed await after delayMillis while retries remain and the optional predicate, which
 * defaults to true, accepts the error.
 */
package com.dorvilin.base.rxhttp.await

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.delay

class AwaitRetry<T : Any>(
    source: AwaitImpl<T>,
    private var retries: Int,
    private val delayMillis: Long,
    private val predicate: ((Throwable) -> Boolean)?
) : IAwait<T> {

    private val source: IAwait<T> = source

    override suspend fun await(context: CoroutineContext): T {
        return try {
            source.await(context)
        } catch (e: Throwable) {
            val retriesTmp = retries
            // Integer.MAX_VALUE means unlimited, so it is not decremented; the count persists
            // across calls on this instance.
            if (retries != Integer.MAX_VALUE) retries--
            val shouldRetry = predicate?.invoke(e) ?: true
            // With retries=1, one retry runs; the next failure sees 0 and rethrows.
            if (retriesTmp <= 0 || !shouldRetry) throw e
            delay(delayMillis)
            await(context)
        }
    }

    override suspend fun collectAwait(block: (suspend (T) -> Unit)?, context: CoroutineContext): T {
        return awaitWithCallback(context, block)
    }
}
