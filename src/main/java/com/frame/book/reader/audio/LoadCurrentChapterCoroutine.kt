/*
 * Makes sure the chapter at a given index has a play URL, then runs the callback on the main
 * thread. A URL already cached in the chapter's audio record is reused. Otherwise the URL is
 * fetched from the book source and saved before the callback runs. A missing chapter, an empty
 * fetched URL or any thrown error posts a BookFlagsEvent instead and skips the callback.
 */
package com.frame.book.reader.audio

import com.dorvilin.base.ext.safeGet
import com.brivotor.frame.data.entities.AudioRecord
import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.data.getAppDb
import com.brivotor.frame.model.webBook.WebBook
import com.jeremyliao.liveeventbus.LiveEventBus
import app.event.BookFlagsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import text.StringUtils

private suspend inline fun CoroutineScope.loadCurrentChapter(
    chapterIndex: Int,
    noinline callback: () -> Unit,
) {
    val chapters = AudioPlay.chaptersWarper
    val curChapter = safeGet(chapterIndex, chapters)
    if (curChapter == null) {
        LiveEventBus.get(BookFlagsEvent::class.java).post(BookFlagsEvent())
        return
    }
    // Without a book source it returns quietly and posts no event.
    val source = AudioPlay.bookSource ?: return
    // Records are keyed by chapter link, and a fresh record is built when none is stored.
    val audioRecord: AudioRecord = getAppDb().audioRecordDao.find(curChapter.link) ?: AudioRecord(curChapter.link)

    // A cached play URL can be used right away
    if (StringUtils.isNotEmpty(audioRecord.playUrl)) {
        withContext(Dispatchers.Main) {
            callback.invoke()
        }
        return
    }

    try {
        val book: MeshBook = AudioPlay.getBook().meshBook()
        val playUrl = WebBook.getContentAwait(this, source, book, curChapter.bookChapter)
        if (!StringUtils.isNotEmpty(playUrl)) {
            LiveEventBus.get(BookFlagsEvent::class.java).post(BookFlagsEvent())
            return
        }
        audioRecord.playUrl = playUrl
        getAppDb().audioRecordDao.insert(audioRecord)
        withContext(Dispatchers.Main) {
            callback.invoke()
        }
    } catch (_: Throwable) {
        LiveEventBus.get(BookFlagsEvent::class.java).post(BookFlagsEvent())
        return
    }
}
