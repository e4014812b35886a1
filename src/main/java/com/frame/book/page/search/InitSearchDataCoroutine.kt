/*
 * Restores the search screen's source type and mode from stored tab indices. A valid index
 * argument is saved first. Both indices are then read back on the IO dispatcher and mapped to enum
 * values. The enabled source ids for the chosen type are added to keywords, and historyCount is
 * set to the current time.
 */
package com.frame.book.page.search

import com.frame.plank.datastore.DataStoreBook
import com.frame.plank.datastore.SearchModeTabIndexFetcher
import com.frame.plank.datastore.SearchSourceTabIndexFetcher
import com.frame.plank.datastore.put
import com.brivotor.frame.data.appDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 初始化搜索源
 */
internal suspend fun SearchViewModel.initSearchData(index: Int) {
    // runCatching discards any failure, such as a stored index outside an enum's range, and skips
    // every step after the failing one.
    runCatching {
        // An out-of-range index, such as -1 or 4 with four types, is not saved, so the tab stored
        // earlier is the one read back.
        if (index in SearchSourceType.values().indices) {
            put(index, DataStoreBook.dataStore, DataStoreBook.searchSourceTabIndexKey)
        }
        // The value is read after the put, so the stored index, not the argument, decides
        // searchType.
        val tabIndex = withContext(Dispatchers.IO) { SearchSourceTabIndexFetcher()() }
        searchType = SearchSourceType.values()[tabIndex]
        historyCount.postValue(System.currentTimeMillis())
        when (searchType) {
            // Ids are appended to whatever keywords already holds, so nothing here clears earlier
            // entries.
            SearchSourceType.Txt -> keywords.addAll(appDb.getBookSourceDao().allSearchEnabled.filter { it.isTxtSource() }
                .map { it.bookSourceMainId })
            SearchSourceType.Image -> keywords.addAll(appDb.getBookSourceDao().allSearchEnabled.filter { it.isImageSource() }
                .map { it.bookSourceMainId })
            SearchSourceType.Audio -> keywords.addAll(appDb.getBookSourceDao().allSearchEnabled.filter { it.isAudioSource() }
                .map { it.bookSourceMainId })
            SearchSourceType.Film -> keywords.addAll(appDb.getFilmSourceDao().allSearchEnabled
                .map { it.sourceMainId })
        }
        val modeIndex = withContext(Dispatchers.IO) { SearchModeTabIndexFetcher()() }
        val mode = SearchMode.values()[modeIndex]
        searchMode = mode
    }
}
