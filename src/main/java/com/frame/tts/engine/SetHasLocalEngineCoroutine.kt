/*
 * Publishes the given flag as the new vipFlagFlow value.
 */
package com.frame.tts.engine

internal fun SetHasLocalEngineCoroutine(result: Boolean) {
    VoiceEngine.vipFlagFlow.value = result
}
