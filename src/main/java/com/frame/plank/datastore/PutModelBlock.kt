package com.frame.plank.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.util.JsonUtils

// Serializes the value to JSON and stores it under the key; failures are only printed.
public suspend fun PutModelBlock(value: Any, store: DataStore<Preferences>, key: Preferences.Key<String>) {
    // Any exception from serializing or writing is swallowed, so callers cannot tell whether the
    // store was updated.
    try {
        val jsonString = JsonUtils.toJson(value)
        // The key keeps its previous value when serialization throws, because put runs only after
        // toJson succeeds.
        put(jsonString, store, key)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
