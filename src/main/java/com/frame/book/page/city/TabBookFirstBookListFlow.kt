/*
 * Feeds a book list for one source and URL into a flow collector. Any stored non-empty list is
 * emitted first, then page 1 is fetched from the source, emitted, and saved under a key built from
 * the same source id and URL.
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

internal suspend fun FlowCollector<List<SearchBook>>.TabBookFirstBookListFlow(
    bookSource: BookSource,
    url: String,
    scope: CoroutineScope,
) {
    // Cached list first, then the fresh result from the source
    var emittedCache = false
    val cacheKey2 = y0_2.b(bookSource.bookSourceMainId, url)
    // The stored list is read on the IO dispatcher, and a null or empty result emits nothing.
    withContext(Dispatchers.IO) {
        BookCityBooksLoader.load(cacheKey2)
    }?.takeIf { it.isNotEmpty() }?.let {
        emit(it)
        emittedCache = true
    }

    val result =
        WebBook.exploreBookAwait(scope, bookSource, url, 1).toList()

    if (result.isEmpty()) {
        // An empty list is emitted only when no cached list went out, so an empty fetch never
        // hides a cached list already shown.
        if (!emittedCache) emit(emptyList())
        coroutineContext.ensureActive()
        return
    }
    // Only a non-empty fetch reaches this point, so an empty response never overwrites the stored
    // list.
    DataStoreBook.setBookCityBooks(y0_2.b(bookSource.bookSourceMainId, url), result)
    emit(result)
    coroutineContext.ensureActive()
}
