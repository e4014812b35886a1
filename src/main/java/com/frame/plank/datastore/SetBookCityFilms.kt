/*
 * Stores a film list under the book-city key name plus the given suffix, one list per suffix.
 */
package com.frame.plank.datastore

import androidx.datastore.preferences.core.stringPreferencesKey
import com.brivotor.frame.data.entities.FilmInfo

/** 存储书城的影片 */
suspend fun setBookCityFilms(key: String, list: List<FilmInfo>) {
  stringPreferencesKey(DataStoreBook.bookCityFirstPageFilmsKeyName + key).putList(list, DataStoreBook.dataStore)
}
