/*
 * Handles the end of the book query. It logs that the query ended and sets the helper's loading
 * flag to false.
 */
package com.frame.book.page.meshstore

import kotlinx.coroutines.CoroutineScope

/**
 * Ends the book query.
 */
class QueryFinishCoroutine(private val helper: BookChapterHelper) : suspend (CoroutineScope) -> Unit {

   override suspend fun invoke(scope: CoroutineScope) {
      BookChapterHelper.logMessage("查询结束！")
      helper.loading = false
   }
}
