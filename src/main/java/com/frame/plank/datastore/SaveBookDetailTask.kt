/*
 * Writes a book detail string into the DataStoreWebBook store under the given key.
 */
package com.frame.plank.datastore

import androidx.datastore.preferences.core.Preferences

suspend fun saveBookDetailTask(key: Preferences.Key<String>, detail: String) {
    saveString(detail, DataStoreWebBook.dataStore, key)
}
