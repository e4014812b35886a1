/*
 * Keeps the page loader in step with speech. It clears the speech highlight when nothing is
 * playing, highlights the current speech data, and turns pages or chapters to follow it, with
 * different rules for scroll mode.
 */
package com.frame.book.reader.web

import com.frame.book.reader.manager.ReadSettingManager
import com.frame.book.reader.pageLoader.PageMode
import com.frame.tts.engine.VoiceEngine
import book.reader.toolbar.ReaderLazyHolder

internal suspend fun ActivityWebReader.collectSpeechEventsForPage() {
    VoiceEngine.vipStateFlowCopy.collect {
        if (it == null || !ReaderLazyHolder.listenManager.isPlaying()) {
            pageLoader().updateReadSpeechData(null, true)
            return@collect
        }
        val chapterProgress = pageLoader().chapterPos
        val chapterPosition = it.speechData.chapterPosition
        val pagePosition = it.speechData.pagePosition
        // True only when both the speech chapter and the speech page match the loader's current
        // position.
        val sameProgress = chapterProgress == chapterPosition && pageLoader().pagePos == pagePosition
        val play = it.shouldPlay
        val data = it.speechData
        if (play) {
            pageLoader().updateReadSpeechData(data, sameProgress)
            if (!sameProgress) {
                //尝试切换页
                if ((ReadSettingManager.pageMode == PageMode.SCROLL)) {
                    // In scroll mode, only a speech page exactly one past the current page is
                    // followed; other jumps are ignored.
                    if (pagePosition == pageLoader().pagePos + 1) {
                        pageLoader().skipToPage(pagePosition)
                    }
                } else {
                    pageLoader().skipToChapter(chapterPosition)
                    pageLoader().skipToPage(pagePosition)
                }
            }
        } else {
            //尝试切换下一章
            if ((ReadSettingManager.pageMode == PageMode.SCROLL)) {
                if (data.isLast) {
                    // Outside scroll mode, an ended event changes nothing here. In scroll mode,
                    // the next chapter opens only if it exists.
                    if ((chapterPosition + 1) < pageLoader().chapterList.size) {
                        pageLoader().skipToChapter(chapterPosition + 1)
                    }
                }
            }
        }
    }
}
