/*
 * Handles a finished search according to whether any results were collected.
 */
package com.frame.book.crawl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * finish 为 true 时：没有结果就在 IO 上加载后再回调；已有结果则直接回调。
 */
internal fun SearchSession.notFindBook(
    finish: Boolean,
    callback: SearchCallback,
) {
    // Unfinished searches do nothing.
    if (!finish) return
    if (results.size == 0) {
        // With no results, MeshBookFinder runs on the IO dispatcher, given a lambda that calls
        // loadChapters.
        scope.launch(Dispatchers.IO) {
            MeshBookFinder({ loadChapters(callback) }, null).execute(this)
        }
    } else {
        callback.onSiteSearched(results.size, false)
    }
}
