package com.frame.plank.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** The store setAudioBookCurrentProgress writes the progress into; AudioBookProgressLoader reads it back. */
internal val dataStore: DataStore<Preferences> get() = DataStoreBook.getDataStore()

/** Key name of the audio-book progress entry, as setAudioBookCurrentProgress writes it. */
internal val audioBookProgressKey: String get() = DataStoreBook.AudioBookCurrentProgressKeyName()

/** The web book store, under the name SaveBookDetailTask reads. */
internal val DataStoreWebBook.dataStore: DataStore<Preferences> get() = ds

/** Writes one string key, as put does. */
suspend fun saveString(value: String, store: DataStore<Preferences>, key: Preferences.Key<String>) = put(value, store, key)
