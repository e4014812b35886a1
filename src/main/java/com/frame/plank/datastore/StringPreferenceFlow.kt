package com.frame.plank.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Custom [Flow] adapter that observes a single string preference from [DataStore].
 *
 * @property key The typed [Preferences.Key<String>] to read.
 * @property defaultValue The value to emit when the key is missing from the store.
 */
public class StringPreferenceFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<String>,
    private val defaultValue: String
) : Flow<String> {

    /**
     * A missing key emits defaultValue; a stored empty string is emitted as is, since only null
     * falls back.
     */
    public override suspend fun collect(collector: FlowCollector<String>) {
        // Each upstream snapshot produces one emission, even if only other keys changed.
        upstream.collect { value ->
            collector.emit(value[key] ?: defaultValue)
        }
    }
}
