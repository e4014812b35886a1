/*
 * Forwards a non-null speech to errorHandler, then publishes it, null included.
 */
package com.frame.tts.engine

internal fun SendCurrentSpeechCoroutine(speech: SpeechEvent?) {
    speech?.also { it ->
        VoiceEngine.errorHandler?.invoke(it)
    }
    VoiceEngine.vipStateFlow.value = speech
}
