/*
 * Reduces a progress stream to its final values: items whose result is null are dropped, and each
 * non-null result is emitted unwrapped.
 */
package com.dorvilin.base.rxhttp.parse

import app.model.ProgressResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DownloadProgressFlow(@JvmField val upstream: Flow<ProgressResult<Any?>>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect {
            it.result?.let { result ->
                collector.emit(result)
            }
        }
    }
}
