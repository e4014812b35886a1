/*
 * Loads the first page of an audio tab, first showing any cached books so the list is never blank
 * while the request runs.
 */
package com.frame.book.page.city

import androidx.camera.camera2.internal.y0_2
import com.frame.plank.datastore.BookCityBooksLoader
import com.frame.plank.datastore.DataStoreBook
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.SearchBook
import com.brivotor.frame.model.webBook.WebBook
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

/**
 * 先发出缓存的书单，再加载第一页，非空时写入缓存并发出
 * */
suspend fun FlowCollector<List<SearchBook>>.tabAudioFirstListCoroutine(
    bookSource: BookSource,
    url: String,
    scope: CoroutineScope
) {
    // The same key is used to read and to write this tab's cache, so it depends on both the source
    // id and the URL.
    val tabId = y0_2.b(bookSource.bookSourceMainId, url)

    val db = BookCityBooksLoader.load(tabId)


    val hasDb = !db.isNullOrEmpty()

    if (hasDb){
        emit(db!!)
    }

    val booksList = WebBook.exploreBookAwait(scope, bookSource, url, 1)
    val list = booksList.toList()

    // An empty fetch leaves a cached list on screen, and only sends an empty list when no cache
    // was emitted, so the collector always gets at least one emission.
    if (list.isEmpty()){
        if (!hasDb){
            emit(emptyList())
        }
        coroutineContext.ensureActive()
        return
    }

    // The cache is written before the fresh list is emitted.
    DataStoreBook.setBookCityBooks(tabId, list)
    emit(list)
    coroutineContext.ensureActive()
}
