/*
 * Bounds the wrapped await with withTimeout, so running past timeoutMillis cancels it and throws
 * TimeoutCancellationException; collectAwait goes through this bounded await, then passes the
 * result to the callback.
 */
package com.dorvilin.base.rxhttp.await

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withTimeout

class AwaitTimeout<T : Any>(
    source: AwaitImpl<T>,
    private val timeoutMillis: Long
) : IAwait<T> {

    private val source: IAwait<T> = source

    override suspend fun await(context: CoroutineContext): T {
        return withTimeout(timeoutMillis) { source.await(context) }
    }


    override suspend fun collectAwait(block: (suspend (T) -> Unit)?, context: CoroutineContext): T {
        return awaitWithCallback(context, block)
    }
}
