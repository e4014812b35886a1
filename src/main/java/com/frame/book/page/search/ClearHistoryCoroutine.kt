/*
 * Deletes the stored search history on the IO dispatcher, then posts true to loading.
 */
package com.frame.book.page.search

import com.frame.plank.datastore.removeSearchHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SearchViewModel.clearHistory() {
    withContext(Dispatchers.IO) { removeSearchHistory() }
    loading.postValue(true)
}
