/*
 * Wraps a suspended continuation as a callback that resumes it with the delivered result.
 */
package com.frame.tts.microsoft

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ResumeContinuationCallback(private val continuation: Continuation<CommonResult<ByteArray>>) : (CommonResult<ByteArray>) -> Unit {
    override fun invoke(it: CommonResult<ByteArray>) {
        // Swallows failures, such as a second resume of the same continuation.
        kotlin.runCatching {
            continuation.resume(it)
        }
    }
}
