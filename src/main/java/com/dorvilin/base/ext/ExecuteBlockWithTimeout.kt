package com.dorvilin.base.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout

// A timeout is applied only when timeMillis is positive; otherwise the block runs directly.
internal class ExecuteBlockWithTimeout(
    private val timeMillis: Long,
    private val block: suspend CoroutineScope.() -> Any?,
) {
    class ExecuteBlockInner(
        private val block: suspend CoroutineScope.() -> Any?,
    ) {
        suspend operator fun invoke(scope: CoroutineScope): Any? = block(scope)
    }

    suspend operator fun invoke(scope: CoroutineScope): Any? {
        // Zero or negative means no limit.
        return if (timeMillis > 0) {
            // Throws TimeoutCancellationException when the block runs longer than timeMillis, for
            // example past 500 ms.
            withTimeout(timeMillis) { ExecuteBlockInner(block).invoke(this) }
        } else {
            // Runs in the caller's scope, with no new coroutine.
            block(scope)
        }
    }
}
