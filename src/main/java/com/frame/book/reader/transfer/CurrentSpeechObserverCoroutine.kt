/*
 * Keeps the reader's page loader in step with the text-to-speech engine. While the activity is at
 * least RESUMED, it collects VoiceEngine.vipStateFlowCopy and, for each event, marks the spoken
 * position and turns pages or chapters. The outer run is a suspend function, so it must be called
 * from a coroutine. repeatOnLifecycle cancels collection when the activity drops below RESUMED and
 * starts it again on resume.
 */
package com.frame.book.reader.transfer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import book.reader.toolbar.ReaderLazyHolder
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.book.reader.pageLoader.PageMode
import com.frame.tts.engine.SpeechEvent
import com.frame.tts.engine.VoiceEngine
import kotlinx.coroutines.flow.FlowCollector

class CurrentSpeechObserverCoroutine(private val reader: ActivityTransferReader) {

  class SpeechFlowCollectorCoroutine(private val reader: ActivityTransferReader) {

    class SpeechStateCollector(private val reader: ActivityTransferReader) : FlowCollector<SpeechEvent?> {

      override suspend fun emit(value: SpeechEvent?) {
        // Clear the speech data when there is no event or nothing is being read.
        if (value == null || !ReaderLazyHolder.listenManager.isPlaying()) {
          reader._pageLoader.updateReadSpeechData(null, true)
          return
        }
        val currentSpeechData = reader._pageLoader.getChapterPos()
        // isCurrent is true only when both the chapter and the page match the event. For example,
        // chapter 3 page 5 on screen against an event for chapter 3 page 6 gives false.
        val isCurrent = currentSpeechData == value.speechData.chapterPosition
          && reader._pageLoader.getPagePos() == value.speechData.pagePosition
        if (value.shouldPlay) {
          reader._pageLoader.updateReadSpeechData(value.speechData, isCurrent)
          // Sync page state when not already aligned.
          if (!isCurrent) {
            if ((ReadSettingManager.pageMode != PageMode.SCROLL)) {
              // Outside scroll mode, only a step of exactly one page forward is followed. An event
              // for page 6 while page 5 shows turns the page, but an event for page 8 does not.
              if (value.speechData.pagePosition == reader._pageLoader.getPagePos() + 1) {
                reader._pageLoader.skipToPage(value.speechData.pagePosition)
              }
            } else {
              // In scroll mode the chapter is set first, so the page position that follows applies
              // within that chapter.
              reader._pageLoader.skipToChapter(value.speechData.chapterPosition)
              reader._pageLoader.skipToPage(value.speechData.pagePosition)
            }
          }
        } else {
          if ((ReadSettingManager.pageMode != PageMode.SCROLL)) {
            if (value.speechData.isLast) {
              // Move to next chapter if this chapter is already complete.
              if (value.speechData.chapterPosition + 1 < reader._pageLoader.getChapterList().size) {
                reader._pageLoader.skipToChapter(value.speechData.chapterPosition + 1)
              }
            }
          }
        }
      }
    }

    public suspend fun run() {
      VoiceEngine.vipStateFlowCopy.collect(SpeechStateCollector(reader = reader,))
    }
  }

  public suspend fun run() {
    reader.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
      SpeechFlowCollectorCoroutine(reader = reader,).run()
    }
  }
}
