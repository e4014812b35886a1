/*
 * Loads the stored float position and left flag into lastPosition and pendingRefresh, then writes
 * each value back from launched coroutines.
 */
package com.frame.book.page.meshstore.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.frame.plank.datastore.DataStoreBook

suspend fun MeshStoreViewModel.setWebBookAndLocalBookFloatLocation() {
    val defaultLeft = DataStoreBook.getWebBookAndLocalBookLocationX()
    val defaultTop = DataStoreBook.getWebBookAndLocalBookLocationY()
    lastPosition = Pair(defaultLeft, defaultTop)
    // The launched write reads lastPosition when it runs, so any value set before then is the one
    // stored.
    viewModelScope.launch {
        DataStoreBook.setWebBookAndLocalBookLocationX(lastPosition.first)
        DataStoreBook.setWebBookAndLocalBookLocationY(lastPosition.second)
    }
    val left = DataStoreBook.getWebBookAndLocalBookLocationLeft()
    pendingRefresh = left
    viewModelScope.launch {
        DataStoreBook.setWebBookAndLocalBookLocationLeft(pendingRefresh)
    }
}
