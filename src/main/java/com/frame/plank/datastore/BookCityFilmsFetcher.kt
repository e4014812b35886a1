/*
 * Reads one city's cached film list from the shared preferences DataStore and parses it from JSON.
 * The invoker builds a per-city key and hands it to a loader, which reads the current snapshot on
 * the IO dispatcher. A nested flow turns each snapshot into the key's value, or "" when the key is
 * absent. The result is null when nothing is stored or reading fails, and an empty list when the
 * city key is empty.
 */
package com.frame.plank.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.util.JsonUtils
import text.StringUtils
import com.brivotor.frame.data.entities.FilmInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class BookCityFilmsFetcher(private val key: String) {
    suspend operator fun invoke(): List<FilmInfo>? {
        if (StringUtils.isEmpty(key)) {
            return listOf()
        }
        val dataStore = DataStoreBook.getDataStore()
        val cityKey = DataStoreBook.bookCityFirstPageFilmsKeyName
        // The city key is appended to a shared prefix, so each city gets its own stored entry.
        val key2 = cityKey + key
        val preferencesKey = stringPreferencesKey(key2)
        val loader = ListFromStoreLoader(dataStore, preferencesKey)
        withContext(Dispatchers.IO) {
            loader.load()
        }
        // load returns nothing, so the parsed list is read from the loader after the IO block
        // finishes.
        return loader.element
    }

    private class ListFromStoreLoader constructor(
        private val dataStore: DataStore<Preferences>,
        private val key: Preferences.Key<String>
    ) {
        var element: List<FilmInfo>? = null
            private set

        suspend fun load() {
            try {
                val data = dataStore.data
                val preferenceKey = PreferenceKeyFlow(data, key)
                // first() takes only the current snapshot and then stops collecting.
                val filmInfos = preferenceKey.first().toString()
                // An absent key arrives here as "", which skips parsing and leaves element null.
                if (filmInfos.isNotEmpty()) {
                    element = JsonUtils.parseList(FilmInfo::class.java, filmInfos)
                }
            } catch (e: Exception) {
                // A read or parse error is printed and swallowed, so the caller gets null.
                e.printStackTrace()
            }
        }

        private class PreferenceKeyFlow constructor(
            private val upstream: Flow<Preferences>,
            private val key: Preferences.Key<String>
        ) : Flow<String> {

            override suspend fun collect(collector: FlowCollector<String>) {
                upstream.collect { preferences ->
                    val value = preferences[key] ?: ""
                    collector.emit(value)
                }
            }
        }
    }
}
