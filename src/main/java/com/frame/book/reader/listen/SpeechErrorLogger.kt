/*
 * Logs a coroutine failure's message through VoiceEngine, writing an empty string when the message
 * is null; startReadAt hands it to tryLaunch as the error handler.
 */
package com.frame.book.reader.listen

import com.frame.tts.engine.VoiceEngine

object SpeechErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        VoiceEngine.logMessage(throwable.message ?: "")
    }
}
