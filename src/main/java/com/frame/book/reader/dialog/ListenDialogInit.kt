/*
 * Serves as the adapter setup callback for the listen dialog, registering the dialog's voice
 * provider so VoiceSpeaker items render in the list.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.tts.engine.VoiceSpeaker

class ListenDialogInit(
    private val dialog: BookListenDialog,
) : Function1<MultiTypeAdapter<Any>, Unit> {

    override fun invoke(invoke: MultiTypeAdapter<Any>) {
        // 听书────换声音
        invoke.register(VoiceSpeaker::class.java, dialog.VoiceProvider())
    }
}
