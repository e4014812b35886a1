/*
 * Reacts to each speech event from the engine: null events are skipped, events marked to play go
 * to the listen manager, and the last piece of a chapter either starts the next chapter or, after
 * the final chapter, toasts, stops and resets listening.
 */
package com.frame.book.reader.transfer

import app.util.ToastManager
import book.reader.toolbar.ReaderLazyHolder
import com.frame.tts.engine.VoiceEngine
import com.frame.tts.engine.SpeechEvent
import kotlinx.coroutines.flow.FlowCollector

class SpeechEventCollector(private val reader: ActivityTransferReader) : FlowCollector<SpeechEvent?> {
    override suspend fun emit(event: SpeechEvent?) {
        if (event == null) return
        val speechData = event.speechData
        val shouldPlay = event.shouldPlay
        when {
            shouldPlay == true -> {
                ReaderLazyHolder.listenManager.playSpeechData(speechData)
            }
            speechData.isLast -> {
                val chapterList = reader._pageLoader.chapterList
                // With 5 chapters, chapter 4 ends the book because 4 + 1 >= 5.
                if (speechData.chapterPosition + 1 >= chapterList.size) {
                    ToastManager.getInstance().showToast(0, "全书已经播放完毕")
                    ReaderLazyHolder.listenManager.stop()
                    ReaderLazyHolder.listenManager.reset()
                } else {
                    VoiceEngine.logMessage("阅读下一章节")
                    ReaderLazyHolder.listenManager.playNext()
                }
            }
        }
    }
}
