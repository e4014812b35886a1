package com.frame.plank.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Custom [Flow] adapter that observes a single 32-bit integer preference from [DataStore].
 *
 * @property key The typed [Preferences.Key<Int>] to read.
 * @property defaultValue The value to emit when the key is missing from the store.
 */
public class IntPreferenceFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<Int>,
    private val defaultValue: Int
) : Flow<Int> {

    /**
     * One emission per upstream snapshot, even when only other keys changed; a missing key emits
     * defaultValue instead of null.
     */
    public override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect { value ->
            collector.emit(value[key] ?: defaultValue)
        }
    }
}
