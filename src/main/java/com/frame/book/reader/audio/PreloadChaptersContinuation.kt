/*
 * Resolves play URLs for chapters around the current one before playback reaches them. It fetches
 * a URL through WebBook only when the chapter's AudioRecord lacks one, saves it, and mirrors it
 * into the live record for the current chapter.
 */
package com.frame.book.reader.audio

import com.frame.book.reader.entity.TxtChapter
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.AudioRecord
import com.brivotor.frame.model.webBook.WebBook
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal suspend fun CoroutineScope.preLoad() {
    val source = AudioPlay.bookSource ?: return
    val index = AudioPlay.chapterIndex
    // The window is tried nearest-first. At index 0, getOrNull drops −1 and −2, which leaves
    // chapters 0, 1, 2 and 3.
    val indexList = listOf(
        index, index.minus(1), index.plus(1),
        index.minus(2), index.plus(2), index.plus(3)
    )
    val downloadIndexList = arrayListOf<TxtChapter>()
    indexList.forEach {
        AudioPlay.chapters.getOrNull(it)?.let { item -> downloadIndexList.add(item) }
    }
    for (item in downloadIndexList) {
        val record = appDb.audioRecordDao.find(item.link) ?: AudioRecord(item.link)
        if (record.playUrl.isNullOrEmpty()) {
            try {
                val playUrl = WebBook.getContentAwait(this, source, AudioPlay.getBook().meshBook(), item.bookChapter)
                if (!playUrl.isNullOrEmpty()) {
                    record.playUrl = playUrl
                    appDb.audioRecordDao.insert(record)
                }

                if (item.link == AudioPlay.currentChapter.value?.link) {
                    AudioPlay.audioRecord.playUrl = playUrl
                }
            } catch (e: Throwable) {
                // a chapter that fails to load is skipped
            }
        }
        // Throws if the coroutine was cancelled, which ends the loop between chapters.
        ensureActive()
    }
}
