/*
 * Suspends while collecting VoiceEngine.vipStateFlowCopy, handing every emitted speech event to a
 * SpeechEventCollector bound to this reader.
 */
package com.frame.book.reader.transfer

import com.frame.tts.engine.VoiceEngine

class CollectSpeechStateCoroutine(private val reader: ActivityTransferReader) {
    suspend operator fun invoke() {
        VoiceEngine.vipStateFlowCopy.collect(SpeechEventCollector(reader))
    }
}
