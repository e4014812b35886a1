/*
 * Runs a block on the caller's scope, catching any Throwable and logging its message, or an empty
 * string if it has none.
 */
package com.frame.tts.engine

import kotlinx.coroutines.CoroutineScope

object LaunchIOCoroutine {
    suspend operator fun CoroutineScope.invoke(block: suspend CoroutineScope.() -> Unit) {
        try {
            this@invoke.block()
        } catch (e: Throwable) {
            e.printStackTrace()
            VoiceEngine.logMessage(e.message ?: "")
        }
    }
}
