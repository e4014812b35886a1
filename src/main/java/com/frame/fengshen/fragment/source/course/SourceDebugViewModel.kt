/*
 * Holds the book source being debugged and a listener for log lines, and serves as the MeshDebug
 * callback. printLog drops the four source-info states and passes every other message to
 * logListener. onCleared cancels any running debug when the view model is discarded.
 */
package com.frame.fengshen.fragment.source.course

import androidx.lifecycle.ViewModel
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.model.MeshDebug
import com.brivotor.frame.model.MeshDebugState

class SourceDebugViewModel : ViewModel(), MeshDebug.Callback {
    var bookSource: BookSource? = null
    /**
     * The listener stays null until the fragment sets it, and messages sent before then are
     * dropped.
     */
    var logListener: ((String) -> Unit)? = null
    override fun onCleared() {
        super.onCleared()
        MeshDebug.cancelDebug(true)
    }

    // Source info states are not forwarded to the log listener.
    override fun printLog(msg: String, state: MeshDebugState) {
        when (state) {
            MeshDebugState.SearchSrcInfo -> {}
            MeshDebugState.BookSrcInfo -> {}
            MeshDebugState.TocSrcInfo -> {}
            MeshDebugState.BookContentSrcInfo -> {}
            else -> logListener?.invoke(msg)
        }
    }
}
