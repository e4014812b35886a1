package com.frame.book.page.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the host and its tabs through the activity scope.
 */
class ReadHistoryViewModel : ViewModel() {
    /**
     * Only changes in value matter; the starting zero is never read as a time.
     */
    val reloadSignal = MutableLiveData(0L)
}
