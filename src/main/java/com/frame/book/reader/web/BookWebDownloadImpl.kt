/*
 * Queues whole-book downloads for web books on the shared download core and reports whether a book
 * is fully downloaded. One lazily built instance serves all callers. The list and two-argument
 * overloads both feed the three-argument downloadWebBook, which either reuses an existing task or
 * saves a new book and registers a task, then asks the core to fill its download slots.
 */
package com.frame.book.reader.web

import com.frame.book.page.download.core.BookDownloadMission
import com.frame.book.page.download.core.DownloadState
import com.frame.book.page.download.core.LocalMuLuViewHolder
import com.frame.book.page.download.core.TableBook
import com.frame.book.page.download.core.TableChapter
import book.reader.toolbar.ReaderLazyHolder

class BookWebDownloadImpl private constructor(): LocalMuLuViewHolder {

    companion object {
        val instance : BookWebDownloadImpl by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BookWebDownloadImpl() }
    }

    override fun hasDownload(bookId: String?) : Boolean {
        if (null == bookId || bookId.isEmpty()) return false
        // A book the core has no state for counts as not downloaded; otherwise it needs both a
        // Finish state and a cached copy.
        val state = ReaderLazyHolder.downloadCore.getDownloadState(bookId) ?: return false
        val cached = BookWebManager.chapter.isBookCached(bookId)
        return cached && state == DownloadState.Finish
    }

    private fun createTableWebBook(bookId: String?,  bookTitle: String?, chapter: Int): Boolean {
        val chapterList = ArrayList<TableChapter>()
        val book = TableBook(bookId!!, bookTitle, null, null, "\u5168\u7f51\u641c\u4e66", 0, chapterList, chapter, "1", "0", 0)
        val result = book.save()
        val mission = BookDownloadMission(bookId, book, true, false)
        // The task is added even if save failed; the caller then skips filling slots.
        ReaderLazyHolder.downloadCore.addTask(mission)
        return result
    }

    override suspend fun downloadWebBook(bookId: String?,  bookTitle: String?, chapter: Int) : Boolean {
        if (null == bookId    || bookId.isEmpty()) return false
        if (null == bookTitle || bookTitle.isEmpty()) return false

        var result = true
        var mission = ReaderLazyHolder.downloadCore.findTask(bookId)
        if (null == mission) {
            result = createTableWebBook(bookId, bookTitle, chapter)
        } else {
            // An existing task only moves to the new chapter, so repeated calls for one id queue
            // nothing new.
            mission.book.chapterIndex = chapter
        }

        if (result) ReaderLazyHolder.downloadCore.fillDownloadSlots()
        return result
    }


    override suspend fun downloadWebBook(bookList: List<Pair<String, String>>): Boolean {
        bookList.forEach {
            // Each book starts at chapter 0; per-book failures are ignored, so this always returns
            // true.
            downloadWebBook(it.first, it.second, 0)
        }
        return true
    }

    override suspend fun downloadWebBook(bookId: String?,  bookTitle: String?) : Boolean {
        return downloadWebBook(bookId, bookTitle, 0)
    }
}
