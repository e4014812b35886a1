/*
 * Asks the server to delete a bookmark and discards any error.
 */
package com.frame.book.reader.mesh

import com.dorvilin.base.rxhttp.await.awaitResult
import com.frame.book.http.BookApi

internal suspend fun DeleteBookmarkCoroutine(delId: String?) {
    BookApi.deleteBookMarket(delId).awaitResult(IgnoreErrorAction)
}
