/*
 * Streams the picture tab's book list for one source and URL. A stored non-empty list is emitted
 * first. Page 1 from the source then follows and is saved for the next visit.
 */
package com.frame.book.page.city

import androidx.camera.camera2.internal.y0_2
import kotlinx.coroutines.ensureActive
import com.frame.plank.datastore.BookCityBooksLoader
import com.frame.plank.datastore.DataStoreBook
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.SearchBook
import com.brivotor.frame.model.webBook.WebBook
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<SearchBook>>.TabPicFirstBookListFlow(
    bookSource: BookSource,
    url: String,
    scope: CoroutineScope,
) {
    // Cached list first, then the fresh result from the source
    var emittedCache = false
    val cacheKey = y0_2.b(bookSource.bookSourceMainId, url)
    // Loading happens on the IO dispatcher, and a null or empty stored list is skipped without
    // emitting.
    withContext(Dispatchers.IO) {
        BookCityBooksLoader.load(cacheKey)
    }?.takeIf { it.isNotEmpty() }?.let {
        emit(it)
        emittedCache = true
    }
    val result =
        WebBook.exploreBookAwait(scope, bookSource, url, 1).toList()

    if (result.isEmpty()) {
        // Emitting an empty list only without a prior cache lets the collector leave loading state
        // while keeping any cached list on screen.
        if (!emittedCache) emit(emptyList())
        coroutineContext.ensureActive()
        return
    }
    // The save is reached only with at least one book, so a failed or empty page leaves the old
    // cache intact.
    DataStoreBook.setBookCityBooks(y0_2.b(bookSource.bookSourceMainId, url), result)
    emit(result)
    coroutineContext.ensureActive()
}
