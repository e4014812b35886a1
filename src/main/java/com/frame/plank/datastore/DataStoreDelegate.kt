package com.frame.plank.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/**
 * Helper functions for editing a preferences [DataStore].
 */

public suspend fun clear(store: DataStore<Preferences>) {
    // Removes every key in one edit transaction, so collectors of the store see a single empty
    // snapshot rather than keys vanishing one by one.
    store.edit { it.clear() }
}

/**
 * Writes one key in its own transaction.
 */
public suspend fun <T> put(value: T, store: DataStore<Preferences>, key: Preferences.Key<T>) {
    store.edit { it[key] = value }
}

public suspend fun <T> removeKey(store: DataStore<Preferences>, key: Preferences.Key<T>) {
    // Removing a key that is not present still completes the edit without error.
    store.edit { pref -> pref.remove(key) }
}

/**
 * Stores the list as JSON text under this key (PutListBlock); BookCityBooksLoader parses it back.
 */
public suspend fun <T> Preferences.Key<String>.putList(list: List<T>, store: DataStore<Preferences>) {
    PutListBlock(list, store, this)
}
