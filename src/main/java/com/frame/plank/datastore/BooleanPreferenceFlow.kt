package com.frame.plank.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Custom [Flow] adapter that observes a single boolean preference from [DataStore].
 *
 * @property key The typed [Preferences.Key<Boolean>] to read.
 * @property defaultValue The value to emit when the key is missing from the store.
 */
public class BooleanPreferenceFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<Boolean>,
    private val defaultValue: Boolean
) : Flow<Boolean> {

    /**
     * Each preferences snapshot from upstream yields one emission; a missing key emits
     * defaultValue, so collectors never see null.
     */
    public override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Collection runs in the collector's coroutine and ends or fails with upstream.
        upstream.collect { value ->
            collector.emit(value[key] ?: defaultValue)
        }
    }
}
