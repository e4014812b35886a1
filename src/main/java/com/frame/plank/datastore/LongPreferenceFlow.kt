package com.frame.plank.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Custom [Flow] adapter that observes a single 64-bit integer preference from [DataStore].
 *
 * Defaults to 0L when the key is missing.
 *
 * @property key The typed [Preferences.Key<Long>] to read.
 */
public class LongPreferenceFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<Long>
) : Flow<Long> {

    /**
     * A missing key emits 0L, so an absent value cannot be told apart from a stored zero.
     */
    public override suspend fun collect(collector: FlowCollector<Long>) {
        // Emits once for every upstream snapshot, including ones where this key is unchanged.
        upstream.collect { value ->
            collector.emit(value[key] ?: 0L)
        }
    }
}
