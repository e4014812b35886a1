package com.dorvilin.base.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

// Runs the callback's block in the owner's scope context combined with the callback's own context.
internal class CancelCoroutineBlock<T>(
    private val owner: ScopedJob<T>,
    private val callback: ScopedJob<T>.BlockWithContext,
) {
    class CancelCoroutineInnerBlock<T>(
        private val callback: ScopedJob<T>.BlockWithContext,
    ) {
        suspend fun invoke(scope: CoroutineScope) = with(callback) {
            block(scope)
        }
    }

    suspend operator fun invoke(): Unit =
        withContext(owner.scope.coroutineContext + callback.context) {
            CancelCoroutineInnerBlock(callback).invoke(this)
        }
}
