/*
 * Moves listening back one chapter, or shows a toast when the page loader is at chapter 0 or
 * below; after the jump it clears the speech status with null and starts reading again through the
 * listen manager.
 */
package com.frame.book.reader.transfer

import app.util.ToastManager
import book.reader.toolbar.ReaderLazyHolder
import com.frame.tts.engine.VoiceEngine

class PreviousChapterAction(
    private val reader: ActivityTransferReader
) : () -> Unit {
    override fun invoke() {
        val curChapterPos = reader._pageLoader.chapterPos
        when {
            curChapterPos <= 0 -> {
                ToastManager.getInstance().showToast(0, "已经是第一章了")
            }
            else -> {
                reader._pageLoader.skipToChapter(curChapterPos - 1)
                VoiceEngine.updateSpeechStatus(null)
                ReaderLazyHolder.listenManager.startRead(reader)
            }
        }
    }
}
