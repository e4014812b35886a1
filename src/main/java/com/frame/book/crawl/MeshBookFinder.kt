/*
 * Runs a suspending block in the given scope; any Exception is printed and triggers the optional
 * error callback instead of propagating.
 */
package com.frame.book.crawl

import kotlinx.coroutines.CoroutineScope

/**
 * 执行任务，出现异常时打印并回调 error
 *
 */
class MeshBookFinder constructor(
    private val block: suspend CoroutineScope.() -> Unit,
    private val error: (() -> Unit)?
) {

    //执行
    suspend fun execute(scope: CoroutineScope) {
        try {
            scope.block()
        } catch (e: Exception) {
            e.printStackTrace()
            error?.invoke()
        }
    }
}
