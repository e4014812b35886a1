/*
 * Fetches one page of explore results for a source and URL through WebBook.exploreBookAwait. A
 * CoroutineUtils.ensureActive check on the receiver scope runs before and after the call.
 */
package com.frame.book.page.city

import coroutine.CoroutineUtils
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.SearchBook
import com.brivotor.frame.model.webBook.WebBook
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.TabPicBookListFetcher(
    scope: CoroutineScope,
    bookSource: BookSource,
    url: String,
    page: Int,
): MutableList<SearchBook> {
    CoroutineUtils.ensureActive(this)
    // The fetch runs in the passed scope, which can differ from the receiver that is checked
    // around it.
    val booksData =
        WebBook.exploreBookAwait(scope, bookSource, url, page)
    CoroutineUtils.ensureActive(this)
    return booksData
}
