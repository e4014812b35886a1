/*
 * Runs a book source debug session for a search key and relays its log. startDebug registers this
 * model as MeshDebug's callback, printLog forwards the messages to logSink, and onCleared cancels
 * the session when the model is discarded. Set bookSource, and logSink if output is wanted, before
 * calling startDebug.
 */
package com.frame.fengshen.fragment.source.course

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.mainScope
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.model.MeshDebug
import com.brivotor.frame.model.MeshDebugState

class BookSourceTestViewModel : ViewModel(), MeshDebug.Callback {

    var bookSource: BookSource? = null
    var logSink: ((String) -> Unit)? = null

    fun startDebug(key: String, onStart: () -> Unit, onError: (() -> Unit)?) {
        onStart()
        viewModelScope.tryLaunch({
            // report the failure back in a fresh coroutine
            viewModelScope.mainScope {
                onError?.invoke()
            }
        }) {
            MeshDebug.setCallback(this@BookSourceTestViewModel)
            // bookSource must be set before this block runs, or the non-null assertion throws.
            MeshDebug.startDebug(this, bookSource!!, key)
        }
    }

    public override fun onCleared() {
        super.onCleared()
        MeshDebug.cancelDebug(true)
    }

    override fun printLog(msg: String, state: MeshDebugState) {
        // Messages in the four SrcInfo states are dropped, and every other state reaches logSink.
        // Nothing is printed while logSink is null.
        when (state) {
            MeshDebugState.SearchSrcInfo,
            MeshDebugState.BookSrcInfo,
            MeshDebugState.TocSrcInfo,
            MeshDebugState.BookContentSrcInfo -> return
            else -> logSink?.invoke(msg)
        }
    }
}
