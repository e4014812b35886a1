/*
 * Chooses the starting audio source for the tab: the matching enabled audio source if there is
 * one, otherwise the first.
 */
package com.frame.book.page.city

import com.frame.plank.datastore.DataStoreBook
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookSource

internal suspend fun tabAudioSourceInitCoroutine(
    viewModel: TabAudioViewModel
) {
    //当前选中的书源id，没有时取上一次选中的有声书源的id
    val sourceId = viewModel.sourceLiveData.value?.bookSourceMainId ?: DataStoreBook.getBookCitySelectSourceId(2)

    //所有启用的有声书源
    val sourceList = appDb.bookSourceDao.allEnabledBookCity().filter { it.isAudioSource() }

    //默认选中的书源
    var source:BookSource? = null
    if (sourceId.isNotEmpty()) {
        source = sourceList.find { it.bookSourceMainId == sourceId }
    }

    // Covers an empty id and an id with no enabled audio source; with no audio sources at all,
    // null is passed on.
    if (source == null) {
        source = sourceList.firstOrNull()
    }

    viewModel.selectSource(source)

}
