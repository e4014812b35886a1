/*
 * Returns the listen manager's speech list for one chapter of the reader, after logging the
 * chapter count and the requested position.
 */
package com.frame.book.reader.mesh

import com.frame.tts.engine.SpeechData
import com.frame.tts.engine.VoiceEngine
import book.reader.toolbar.ReaderLazyHolder

class SpeechPreloadTask(private val reader: ActivityMeshReader) {

    //加载指定章节的朗读数据，章节越界时返回null
    suspend operator fun invoke(chapterPosition: Int): List<SpeechData>? {
        val chapterSize = reader.meshPageLoader.chapterList.size
        VoiceEngine.logMessage("启动预加载任务：总章节[${chapterSize}],获取当前章节[${chapterPosition}]")
        // The position must satisfy 0 ≤ position < size: with 5 chapters, 4 passes and 5 gives
        // null, and an empty chapter list rejects every position.
        if (chapterPosition < 0 || chapterPosition + 1 > chapterSize) return null
        return ReaderLazyHolder.listenManager.getSpeechList(reader, chapterPosition)
    }
}
