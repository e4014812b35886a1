/*
 * Handles a VIP flag value by cancelling its scope and showing the TTS download view only when the
 * flag is false.
 */
package com.frame.book.reader.dialog

import com.frame.book.databinding.BookDialogBookSpeakerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import app.util3.ViewUtils

internal class SpeakerStateCollector(
    val scope: CoroutineScope,
    val binding: BookDialogBookSpeakerBinding,
) : FlowCollector<Boolean> {
    override suspend fun emit(state: Boolean) {
        // cancel does not suspend or throw, so the visibility update below still runs for this
        // value.
        scope.cancel()
        ViewUtils.setViewVisible(binding.tvDownloadTTS,!state)
    }
}
