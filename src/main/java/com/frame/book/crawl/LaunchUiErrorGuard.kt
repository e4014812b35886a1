package com.frame.book.crawl

import kotlinx.coroutines.CoroutineScope

/** Runs a coroutine block, printing any exception and invoking the error callback. */
internal object LaunchUiErrorGuard {

    suspend fun CoroutineScope.guard(
        block: suspend CoroutineScope.() -> Unit,
        error: (() -> Unit)?,
    ) {
        try {
            // Only Exception is caught, so Errors propagate; error runs after the trace is printed
            // and only when block throws.
            block()
        } catch (ex: Exception) {
            ex.printStackTrace()
            error?.invoke()
        }
    }
}
