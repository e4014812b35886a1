/*
 * Emits the result of an IAwait into a flow collector; an Exception while awaiting goes to onCatch
 * on the main dispatcher instead of propagating.
 */
package com.dorvilin.base.rxhttp.await

import kotlinx.coroutines.ensureActive
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun FlowCollector<Any?>.asFlowBlock(
    source: IAwait<Any>,
    context: CoroutineContext,
    onCatch: ((Throwable) -> Unit)?
) {
    try {
        // await过程发生异常，切到主线程回调onCatch函数
        try {
            source.collectAwait({ emit(it) }, context)
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                onCatch?.invoke(e)
            }
        }
    } finally {
        // Rethrows cancellation if the coroutine was cancelled, even when the catch above
        // swallowed it.
        coroutineContext.ensureActive()
    }
}
