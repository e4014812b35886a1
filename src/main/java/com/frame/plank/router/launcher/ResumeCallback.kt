/*
 * Bridges a result callback to a coroutine: the result resumes the continuation, and a
 * continuation may be resumed only once.
 */
package com.frame.plank.router.launcher

import androidx.activity.result.ActivityResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes a suspended caller with the result of a launch.
 */
class ResumeCallback<O>(private val continuation: Continuation<O>) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) {
        continuation.resume(result)
    }
}
