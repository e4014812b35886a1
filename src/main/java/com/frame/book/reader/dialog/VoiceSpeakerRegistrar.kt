/*
 * Registers a VoiceProvider from the listen dialog with the adapter, so the adapter renders
 * VoiceSpeaker items through it.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.tts.engine.VoiceSpeaker

class VoiceSpeakerRegistrar(
    private val dialog: BookListenDialog,
) : (MultiTypeAdapter<Any>) -> Unit {

    override fun invoke(it: MultiTypeAdapter<Any>) {
        it.register(VoiceSpeaker::class.java, dialog.VoiceProvider())
    }
}
