/*
 * The history fragments share this through the activity. reloadSignal, starting at 0L, tells
 * observers to reload, and each clear method runs its coroutine in viewModelScope.
 */
package com.frame.book.page.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvilin.base.ext.tryLaunch

class ReadHistoryViewModel : ViewModel() {
    val reloadSignal = MutableLiveData(0L)

    fun clearBookHistory(bookId: String) {
        viewModelScope.tryLaunch { ClearBookHistoryCoroutine(bookId, this@ReadHistoryViewModel).run() }
    }

    fun clearFilmHistory(filmUrl: String) {
        viewModelScope.tryLaunch { ClearFilmHistoryCoroutine(filmUrl, this@ReadHistoryViewModel).run() }
    }
}
