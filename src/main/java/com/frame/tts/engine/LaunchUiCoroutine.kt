/*
 * Runs a suspend block in the receiver scope, printing and logging any throwable instead of
 * rethrowing it.
 */
package com.frame.tts.engine

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.LaunchUiCoroutine(
    block: suspend CoroutineScope.() -> Unit
) {
    try {
        block()
    } catch (t: Throwable) {
        t.printStackTrace()
        VoiceEngine.logMessage(t.message.orEmpty())
    }
}
