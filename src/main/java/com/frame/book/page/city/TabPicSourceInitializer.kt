package com.frame.book.page.city

import com.brivotor.frame.data.getAppDb
import com.frame.plank.datastore.DataStoreBook

/**
 * Picks the source for the picture tab. It uses the live-data selection or the stored id for slot
 * 1, matched among enabled book-city sources passing isImageSource. Otherwise it falls back to the
 * first one, or null.
 */
internal suspend fun TabPicViewModel.TabPicSourceInitializer() {
    val selectedId = sourceLiveData.value?.bookSourceMainId
        ?: DataStoreBook.getBookCitySelectSourceId(1)
    val enabledSources = getAppDb().bookSourceDao.allEnabledBookCity().filter { it.isImageSource() }
    selectSource(
        enabledSources.firstOrNull { !selectedId.isNullOrEmpty() && it.bookSourceMainId == selectedId }
            ?: enabledSources.firstOrNull()
    )
}
