/*
 * Runs block in the receiver scope, printing any Exception and then calling error if one is
 * supplied.
 */
package com.frame.book.crawl

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.launchUICoroutine(
    block: suspend CoroutineScope.() -> Unit,
    error: (() -> Unit)?
) {
    try {
        block.invoke(this)
    } catch (e: Exception) {
        e.printStackTrace()
        error?.invoke()
    }
}
