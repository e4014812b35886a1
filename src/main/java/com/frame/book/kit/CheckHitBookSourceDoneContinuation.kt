/*
 * Runs ResourceChecker's pending callback if one is set, then clears it.
 */
package com.frame.book.kit

/** 热门小说源查询完成. */
fun checkHitBookSourceDone(resourceChecker: ResourceChecker) {
    val callback = resourceChecker.pendingCallback
    callback?.invoke()
    resourceChecker.pendingCallback = null
}
