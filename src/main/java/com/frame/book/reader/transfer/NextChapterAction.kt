/*
 * Moves listening on to the next chapter: it jumps the page loader one chapter forward, clears the
 * speech status with null and starts reading again; on the last chapter it shows a toast instead.
 */
package com.frame.book.reader.transfer

import com.frame.tts.engine.VoiceEngine

import app.util.ToastManager
import book.reader.toolbar.ReaderLazyHolder

class NextChapterAction(
    private val reader: ActivityTransferReader
) : () -> Unit {
    override fun invoke() {
        val curChapterPos = reader._pageLoader.chapterPos
        val totalChapterSize = reader._pageLoader.chapterList.size
        when {
            // With 5 chapters, position 4 gives 4 + 1 >= 5, so nothing moves.
            curChapterPos + 1 >= totalChapterSize -> {
                ToastManager.getInstance().showToast(0, "已经是最后一章了")
            }
            else -> {
                reader._pageLoader.skipToChapter(curChapterPos + 1)
                VoiceEngine.updateSpeechStatus(null)
                ReaderLazyHolder.listenManager.startRead(reader)
            }
        }
    }
}
