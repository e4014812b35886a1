/*
 * Consumes non-null VoiceEngine.vipStateFlowCopy events. Play events hand speech data to the
 * listen manager. An ended event on the last item either finishes the book or moves to the next
 * chapter.
 */
package com.frame.book.reader.web

import com.frame.log.LogRegistry
import com.frame.tts.engine.VoiceEngine
import book.reader.toolbar.ReaderLazyHolder
import app.util.ToastManager

internal suspend fun ActivityWebReader.collectSpeechEvents() {
    VoiceEngine.vipStateFlowCopy.collect {
        it ?: return@collect
        val play = it.shouldPlay
        val data = it.speechData
        if (play) {
            // 开始朗读文本
            ReaderLazyHolder.listenManager.playSpeechData(data)
        } else {
            // 朗读结束了
            if (data.isLast) {
                val chapterCount1 = pageLoader().chapterList.size
                val chapterPosition2 = data.chapterPosition
                // chapterPosition is zero-based: with 10 chapters, position 9 gives 10 >= 10,
                // which ends the book.
                if ((chapterPosition2 + 1) >= chapterCount1) {
                    //阅读完毕了
                    ToastManager.getInstance().showToast(0, "全书已经播放完毕")
                    ReaderLazyHolder.listenManager.stop()
                    ReaderLazyHolder.listenManager.reset()
                } else {
                    VoiceEngine.logMessage("阅读下一章节")
                    //尝试切换到下一章
                    ReaderLazyHolder.listenManager.playNext()
                }
            }
        }
        // Runs for every non-null event, playing or ended, so the record observer receives each
        // book and chapter id.
        saveChapterRecordObserver.nextPage(data.bookId, data.chapterId)
    }
}
