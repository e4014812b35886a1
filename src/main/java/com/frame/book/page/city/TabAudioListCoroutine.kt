/*
 * Fetches one page of a source's explore URL, checking for cancellation before the request and
 * again before returning it.
 */
package com.frame.book.page.city

import kotlinx.coroutines.ensureActive
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.SearchBook
import com.brivotor.frame.model.webBook.WebBook
import kotlinx.coroutines.CoroutineScope

/**
 * @return List<SearchBook>
 * */
suspend fun CoroutineScope.tabAudioListCoroutine(
    scope: CoroutineScope,
    bookSource:BookSource,
    url:String,
    page:Int
): List<SearchBook> {
    // These checks use the receiver scope, while the request runs in the scope argument.
    ensureActive()
    val result = WebBook.exploreBookAwait(scope, bookSource, url, page)
    ensureActive()
    return result
}
