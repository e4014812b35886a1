/*
 * Runs a film source debug session for a search key and relays its log. startDebug registers this
 * model as FilmDebug's callback, printLog forwards the messages to logSink, and onCleared cancels
 * the session. Set filmSource and logSink before calling startDebug.
 */
package com.frame.fengshen.fragment.source.course

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.mainScope
import com.brivotor.frame.data.entities.film.FilmSource
import com.brivotor.frame.model.FilmDebug
import com.brivotor.frame.model.FilmDebugState

class FilmSourceTestViewModel : ViewModel(), FilmDebug.Callback {

    var filmSource: FilmSource? = null
    var logSink: ((String) -> Unit)? = null

    fun startDebug(key: String, onStart: () -> Unit, onError: (() -> Unit)?) {
        onStart()
        viewModelScope.tryLaunch({
            // report the failure back in a fresh coroutine
            viewModelScope.mainScope {
                onError?.invoke()
            }
        }) {
            FilmDebug.setCallback(this@FilmSourceTestViewModel)
            FilmDebug.startDebug(this, filmSource!!, key)
        }
    }

    public override fun onCleared() {
        super.onCleared()
        FilmDebug.cancelDebug(true)
    }

    override fun printLog(msg: String, state: FilmDebugState) {
        // Only SearchSrcInfo and BookSrcInfo messages are dropped here, while all other messages
        // reach logSink if it is set.
        if (state == FilmDebugState.SearchSrcInfo || state == FilmDebugState.BookSrcInfo) {
            return
        }
        logSink?.invoke(msg)
    }
}
