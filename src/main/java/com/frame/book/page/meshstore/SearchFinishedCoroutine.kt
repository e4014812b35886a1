/*
 * Starts the next query, increments errorCount, and clears loading when errorCount equals
 * finishedCount.
 */
package com.frame.book.page.meshstore

suspend fun BookChapterHelper.`SearchFinishedCoroutine`() {
    BookChapterHelper.startNext(this)
    this.errorCount.addAndGet(1)
    if (this.errorCount.get() == this.finishedCount.get()){
        BookChapterHelper.logMessage("【查询章节】，查询结束！")
        this.loading = false
    }
}
