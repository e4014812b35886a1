/*
 * Logs a preload request, then fetches the speech list for one chapter from the listen manager,
 * returning null when the position lies outside the page loader's chapter list.
 */
package com.frame.book.reader.transfer

import book.reader.toolbar.ReaderLazyHolder
import com.frame.tts.engine.SpeechData
import com.frame.tts.engine.VoiceEngine

class PreloadChapterSpeechCoroutine(private val reader: ActivityTransferReader) {
    suspend operator fun invoke(curChapterPos: Int): List<SpeechData>? {
        val chapterList = reader._pageLoader.chapterList
        val curLoadChapterPosition = curChapterPos
        VoiceEngine.logMessage("启动预加载任务：总章节[${chapterList.size}],获取当前章节[$curLoadChapterPosition]")
        // Valid positions run from 0 to size - 1; with 3 chapters, position 3 gives 3 + 1 > 3 and
        // returns null.
        if (curLoadChapterPosition < 0 || curLoadChapterPosition + 1 > chapterList.size) {
            return null
        }
        return ReaderLazyHolder.listenManager.getSpeechList(reader, curLoadChapterPosition)
    }
}
