/*
 * Reads the fix-book-store flag once from the shared DataStore, passing false to the boolean flow
 * as its fallback.
 */
package com.frame.plank.datastore

import kotlinx.coroutines.flow.first

class FixBookStoreFlagFetcher {
    suspend operator fun invoke(): Boolean {
        val dataStore = DataStoreBook.getDataStore()
        val data = dataStore.data
        val key = DataStoreBook.getFixBookStoreFlagKey()
        val flow = BooleanPreferenceFlow(data, key, false)
        // first() returns only the current value and then ends collection.
        val first = flow.first()
        return first
    }
}
