/*
 * Reads the Long stored under a caller-given key once, through the dataStore property rather than
 * getDataStore() and with no fallback passed.
 */
package com.frame.plank.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first

class LastUpdateTimeFetcher(private val key: Preferences.Key<Long>) {
    suspend operator fun invoke(): Long {
        val dataStore = DataStoreBook.dataStore
        val data = dataStore.data
        val flow = LongPreferenceFlow(data, key)
        // first() takes the current value only.
        return flow.first()
    }
}
