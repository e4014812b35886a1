/*
 * Collects the VIP flag flow into a collector tied to the calling scope and the speaker binding,
 * suspending while collection runs.
 */
package com.frame.book.reader.dialog

import com.frame.book.databinding.BookDialogBookSpeakerBinding
import com.frame.tts.engine.VoiceEngine
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.setSpeakerCoroutine(binding: BookDialogBookSpeakerBinding) {
    // Passing this scope lets the collector cancel it once a value arrives.
    VoiceEngine.vipFlagFlowCopy.collect(
        SpeakerStateCollector(
            scope = this,
            binding
        )
    )
}
