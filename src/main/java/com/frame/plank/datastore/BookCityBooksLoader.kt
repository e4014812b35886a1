/*
 * Loads the saved list of SearchBook entries for one sort URL from the shared preferences
 * DataStore. The key is the book-city prefix plus the URL. Only the first snapshot of the data
 * flow is read, on the IO dispatcher, and it is parsed from JSON.
 */
package com.frame.plank.datastore

import androidx.datastore.preferences.core.stringPreferencesKey
import text.StringUtils
import com.brivotor.frame.data.entities.SearchBook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import app.util.JsonUtils

internal object BookCityBooksLoader {
    suspend fun load(sortUrl: String?): List<SearchBook>? {
        // An empty or null URL returns an empty list without touching storage, unlike the null
        // returned when nothing is stored.
        if (StringUtils.isEmpty(sortUrl)) {
            return emptyList()
        }

        val dataStore = DataStoreBook.dataStore
        val key = stringPreferencesKey(DataStoreBook.bookCityBooksKeyPrefix + sortUrl)
        var books: List<SearchBook>? = null
        withContext(Dispatchers.IO) {
            try {
                // A missing key yields an empty string, so parsing is skipped. Any read or parse
                // exception is printed and leaves books null.
                val data = dataStore.data.map { it[key].orEmpty() }.first().toString()
                if (data.isNotEmpty()) {
                    books = JsonUtils.parseList(SearchBook::class.java, data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return books
    }
}
