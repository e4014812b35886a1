/*
 * Suspends until old voice cache entries are trimmed and does nothing else.
 */
package com.frame.tts.engine

object InitVoiceEngineCoroutine {
    suspend operator fun invoke() {
        CleanTempFileCoroutine()
    }
}
