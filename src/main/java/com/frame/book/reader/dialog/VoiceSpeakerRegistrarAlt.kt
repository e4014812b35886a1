/*
 * Does the same as VoiceSpeakerRegistrar. Each call creates a new VoiceProvider and registers it
 * for VoiceSpeaker items.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.tts.engine.VoiceSpeaker

class VoiceSpeakerRegistrarAlt(
    private val dialog: BookListenDialog,
) : (MultiTypeAdapter<Any>) -> Unit {

    override fun invoke(it: MultiTypeAdapter<Any>) {
        it.register(VoiceSpeaker::class.java, dialog.VoiceProvider())
    }
}
