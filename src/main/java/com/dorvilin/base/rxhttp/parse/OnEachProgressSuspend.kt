/*
 * Passes only in-progress updates, those with a null result, to the progress callback; final
 * results are ignored.
 */
package com.dorvilin.base.rxhttp.parse

import app.model.Progress
import app.model.ProgressResult

internal class OnEachProgressSuspend(private val progress: suspend (Progress) -> Unit) {
    suspend operator fun invoke(it: ProgressResult<Any?>) {
        if (it.result == null) {
            progress(it)
        }
    }
}
