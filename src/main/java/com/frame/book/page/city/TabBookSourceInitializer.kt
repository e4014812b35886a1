/*
 * Picks the source for the text tab. It uses the live-data selection or the stored id for slot 0,
 * looks it up among enabled book-city sources passing isTxtSource, and otherwise takes the first
 * one.
 */
package com.frame.book.page.city

import com.brivotor.frame.data.getAppDb
import com.frame.plank.datastore.DataStoreBook

internal suspend fun TabBookViewModel.TabBookSourceInitializer() {
    val selectedSourceId = sourceLiveData.value?.bookSourceMainId
        ?: DataStoreBook.getBookCitySelectSourceId(0)
    val enabledSources = getAppDb().bookSourceDao.allEnabledBookCity().filter { it.isTxtSource() }
    selectSource(
        enabledSources.firstOrNull { !selectedSourceId.isNullOrEmpty() && it.bookSourceMainId == selectedSourceId }
            ?: enabledSources.firstOrNull()
    )
}
