/*
 * Fetches a book site's detail page, extracts its book info and reports the outcome on the main
 * dispatcher. A valid book goes to FindBookContinuation, while an empty page or an invalid book
 * goes to NotFindBookNotifier. Each outcome first records one hit and passes the returned position
 * on.
 */
package com.frame.book.crawl

import com.frame.book.crawl.site.BookSite
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

suspend fun CoroutineScope.searchBookCoroutine(
    bookSite: BookSite,
    components: TestCrawl,
    callback: BookCallback,
) {
    val bookHtml = getDetailHtml(bookSite.realUrl, components.bookFetcher)
    // If the scope was cancelled during the fetch, execution stops here, before any hit is
    // counted.
    this.ensureActive()

    if (bookHtml.isEmpty()) {
        val realPos = components.cacheConfig.hitAndCheck(1)
        components.scope.launch(Dispatchers.Main) { NotFindBookNotifier.notFindBook(callback, bookSite, realPos) }
        return
    }
    val bookInfo = components.bookFetcher.extractorBook(bookSite, bookHtml)
    if (bookInfo.validBook()) {
        val realPosx = components.cacheConfig.hitAndCheck(1)
        components.scope.launch(Dispatchers.Main) { FindBookContinuation(callback, bookSite, bookInfo, realPosx).execute() }
    } else {
        val realPos = components.cacheConfig.hitAndCheck(1)
        components.scope.launch(Dispatchers.Main) { NotFindBookNotifier.notFindBook(callback, bookSite, realPos) }
    }
}
