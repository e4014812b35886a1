/*
 * Reports the current result count, with the flag always true.
 */
package com.frame.book.crawl

/**
 * 把当前结果数量连同 finish 标记回传给回调。
 */
internal fun SearchSession.notifyCount(callback: SearchCallback) {
    callback.onSiteSearched(results.size, true)
}
