/*
 * Reads the stored film source version once from the shared DataStore, passing "" to the string
 * flow as its fallback.
 */
package com.frame.plank.datastore

import kotlinx.coroutines.flow.first

class FilmSourceVersionFetcher {
    suspend operator fun invoke(): String {
        val dataStore = DataStoreBook.getDataStore()
        val key = DataStoreBook.filmSourceVersionKey
        val data = dataStore.data
        val flow = StringPreferenceFlow(data, key, "")
        // first() returns the current value only, and later changes are not observed.
        val string = flow.first()
        return string
    }
}
