/*
 * Pairs a handler callback with one value to hand it later.
 */
package com.dorvilin.base.ext

import kotlinx.coroutines.CoroutineScope

internal class DispatchValueCallbackBlock<T>(
    private val callback: ScopedJob<T>.HandlerWithContext<T>,
    private val value: T,
) {
    /**
     * The handler gets the caller's scope and the stored value.
     */
    suspend operator fun invoke(scope: CoroutineScope) = with(callback) { handler(scope, value) }
}
