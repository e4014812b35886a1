package com.frame.book.crawl

/**
 * 按站点地址补充结果列表，再通过 launchTask 通知回调。
 */
internal fun Crawl.loadChapters(callback: SearchCallback) {
    // Appends without removing duplicates, so a repeat call counts entries twice.
    results.addAll(siteStore.query(site.url))
    // Runs after addAll, so the reported count includes the loaded entries.
    launchTask(this) {
        notifyCount(callback)
    }
}
