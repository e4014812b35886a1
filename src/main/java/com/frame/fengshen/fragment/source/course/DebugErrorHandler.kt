/*
 * Turns any Throwable into a call of the optional error callback, run through mainScope on the
 * view model's viewModelScope.
 */
package com.frame.fengshen.fragment.source.course

import androidx.lifecycle.viewModelScope
import com.dorvilin.base.ext.mainScope

class DebugErrorHandler(private val model: SourceDebugViewModel, private val error: (() -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        model.viewModelScope.mainScope {
            error?.invoke()
        }
    }
}
