/*
 * Wraps a block callback so it can run later in a scope the caller supplies.
 */
package com.dorvilin.base.ext

import kotlinx.coroutines.CoroutineScope

internal class DispatchVoidCallbackBlock<T>(
    private val callback: ScopedJob<T>.BlockWithContext,
) {
    suspend operator fun invoke(scope: CoroutineScope) = with(callback) { block(scope) }
}
