/*
 * Reads the saved search source tab index once from the shared DataStore, passing 0 to the int
 * flow as its fallback.
 */
package com.frame.plank.datastore

import kotlinx.coroutines.flow.first

class SearchSourceTabIndexFetcher {
    suspend operator fun invoke(): Int {
        val dataStore = DataStoreBook.getDataStore()
        val data = dataStore.data
        val key = DataStoreBook.searchSourceTabIndexKey
        val flow = IntPreferenceFlow(data, key, 0)
        // first() returns the current value only.
        val first = flow.first()
        return first
    }
}
