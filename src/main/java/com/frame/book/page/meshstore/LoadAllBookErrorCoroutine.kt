/*
 * Handles a failed book query. It logs that the query ended and clears the helper's loading flag,
 * without using the error.
 */
package com.frame.book.page.meshstore

import kotlinx.coroutines.CoroutineScope

/**
 * Ends the book query after a failure.
 */
class LoadAllBookErrorCoroutine(private val helper: BookChapterHelper) : suspend (CoroutineScope, Throwable) -> Unit {

   override suspend fun invoke(scope: CoroutineScope, error: Throwable) {
      BookChapterHelper.logMessage("查询结束！")
      helper.loading = false
   }
}
