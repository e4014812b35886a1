/*
 * Runs a download request and reports to a flow collector. Each progress callback from
 * DownloadParser becomes a ProgressResult of progress, current size and total size, and once the
 * request returns, one more ProgressResult carrying the result is emitted. DownloadProgressFlow
 * and OnEachProgressSuspend separate these two kinds again.
 */
package com.dorvilin.base.rxhttp.parse

import app.model.OutputStreamFactory
import app.model.ProgressResult
import app.model.SourceProvider
import http.request.RangeRequest
import app.param.Request
import com.blankj.utilcode.util.e_2
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

internal class ToDownloadFlowSuspend(
    private val thisToDownload: Request,
    private val osFactory: OutputStreamFactory<Any?>,
    private val context: CoroutineContext,
) {

    suspend operator fun invoke(collector: FlowCollector<ProgressResult<Any?>>) {
        thisToDownload.cancel()
        (thisToDownload as? SourceProvider)?.load()
        // The cast throws ClassCastException unless the request is a RangeRequest.
        val downloadParam = thisToDownload as RangeRequest
        e_2.f(
            thisToDownload,
            osFactory,
            downloadParam.enabled,
        )
        val progressEmitter: suspend (ProgressResult<Any?>) -> Unit = { value ->
            collector.emit(value)
        }
        val progressListener: suspend (Int, Long, Long) -> Unit = { progress, currentSize, totalSize ->
            progressEmitter(ProgressResult<Any?>(progress, currentSize, totalSize))
        }

        val parser = DownloadParser(osFactory)
            .apply { this.progressListener = progressListener }

        val result = thisToDownload.toAwait(parser).await(context)
        //整个下载过程完成，回调结果
        collector.emit(ProgressResult(result))
    }

}
