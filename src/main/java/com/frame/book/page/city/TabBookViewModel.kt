/*
 * Keeps the book tab's chosen BookSource as LiveData and writes its id through DataStoreBook with
 * 0 as the first argument, saves search results, and holds two caller-assigned jobs that
 * cancelJobs stops together.
 */
package com.frame.book.page.city

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvilin.base.ext.ScopedJob
import kotlinx.coroutines.launch
import com.frame.plank.datastore.DataStoreBook
import com.frame.plank.extend.completeIfActive
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.SearchBook
import com.brivotor.frame.data.entities.insertSearchBook
import kotlinx.coroutines.Job

internal class TabBookViewModel : ViewModel() {

    var saveJob: Job? = null
    var pendingJob: ScopedJob<*>? = null

    private val mutableSource: MutableLiveData<BookSource?> by lazy {
        MutableLiveData<BookSource?>(null)
    }
    val sourceLiveData: LiveData<BookSource?> by lazy {
        mutableSource
    }

    /**
     * saveJob is completed through completeIfActive rather than cancelled, while pendingJob is
     * cancelled, and a null job is skipped.
     */
    fun cancelJobs() {
        saveJob?.completeIfActive()
        pendingJob?.cancel()
    }

    fun saveSearchBooks(list: List<SearchBook>) {
        // An empty list launches no coroutine.
        if (list.isNotEmpty()) {
            viewModelScope.launch {
                list.insertSearchBook()
            }
        }
    }

    fun selectSource(source: BookSource?) {
        // Compares ids, so picking a source whose bookSourceMainId matches the current one, or
        // null while already null, does nothing.
        if (sourceLiveData.value?.bookSourceMainId != source?.bookSourceMainId) {
            viewModelScope.launch {
                mutableSource.postValue(source)
                // A null source is stored as an empty id.
                DataStoreBook.setBookCitySelectSourceId(0, source?.bookSourceMainId ?: "")
            }
        }
    }
}
