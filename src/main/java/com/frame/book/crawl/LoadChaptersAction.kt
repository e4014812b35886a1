/*
 * Appends cached results for the site keyword, then reports the new count.
 */
package com.frame.book.crawl

/**
 * 按站点地址补充结果列表，再通过 launchTask 通知回调。
 */
internal fun SearchSession.loadChapters(callback: SearchCallback) {
    results.addAll(cacheStore.query(site.keyword))
    launchTask {
        notifyCount(callback)
    }
}
