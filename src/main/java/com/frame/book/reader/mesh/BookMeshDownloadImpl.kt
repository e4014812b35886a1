/*
 * Turns mesh books into download missions on the shared download core and reports whether a book
 * is fully downloaded. downloadBook and saveBook both go through saveBookAt with position 0.
 * saveBookAt either saves a new TableBook and queues a mission, or moves an existing mission's
 * chapter index. It then fills download slots on success.
 */
package com.frame.book.reader.mesh

import com.frame.book.page.download.core.BookDownloadMission
import com.frame.book.page.download.core.BookDownloader
import com.frame.book.page.download.core.DownloadState
import com.frame.book.page.download.core.TableBook
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.MeshBook
import book.reader.toolbar.ReaderLazyHolder

class BookMeshDownloadImpl : BookDownloader {

    companion object {
        /**
         * Synchronized lazy initialization gives concurrent first callers the same single
         * instance.
         */
        val lazyInstance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            BookMeshDownloadImpl()
        }
    }

    override suspend fun downloadBook(bookList: ArrayList<MeshBook>): Boolean {
        for (bean in bookList) {
            // The per-book result is ignored, so this returns true for any list, even an empty
            // one.
            saveBookAt(bean, 0)
        }
        return true
    }

    override suspend fun saveBook(bean: MeshBook): Boolean {
        return saveBookAt(bean, 0)
    }

    override fun saveBookAt(book: MeshBook, position: Int): Boolean {
        var result = false

        // A book with an empty name or author is skipped: the result stays false and no slots are
        // filled.
        if (book.name.isNotEmpty() && book.author.isNotEmpty()) {

            val data: BookDownloadMission? = ReaderLazyHolder.downloadCore.findTask(book.bookUUID)

            if (data == null) {
                // If no source is found, the new record gets an empty bookSourceMainId and a null
                // sourceName.
                val bookSource = appDb.bookSourceDao.getBookSourceByMainId(book.bookSourceMainId)
                val newBook = TableBook(
                    bookId = book.bookUUID,
                    bookName = book.name,
                    bookAuthor = book.author,
                    bookSourceMainId = bookSource?.bookSourceMainId ?: "",
                    sourceName = bookSource?.bookSourceName,
                    chapterList = mutableListOf(),
                    chapterIndex = position,
                    webBook = "0", meshBook = "1"
                )
                result = newBook.save()

                // The mission is added whatever newBook.save() returned; only result depends on
                // the save.
                ReaderLazyHolder.downloadCore.addTask(
                    BookDownloadMission(
                        bookId = book.bookUUID,
                        book = newBook,
                        fromLocal = false,
                        fromOnline = true
                    )
                )
            } else {
                // An existing mission is not duplicated; for example, saveBookAt(book, 5) on a
                // queued book only sets its chapterIndex to 5.
                data.book.chapterIndex = position
                result = true
            }
        }

        if (result) {
            ReaderLazyHolder.downloadCore.fillDownloadSlots()
        }

        return result
    }

    override fun hasDownload(bookUuid: String?): Boolean {
        if (!bookUuid.isNullOrEmpty()) {
            val state: DownloadState? = ReaderLazyHolder.downloadCore.getDownloadState(bookUuid)
            if (state == null) {
                return false
            } else {
                // The cache check runs first, and true needs both a cached book and the exact
                // Finish state, so a cached book still downloading gives false.
                return (BookStoreProvider.getBookStore().isBookCached(bookUuid) &&
                        state === DownloadState.Finish)
            }
        }
        return false
    }
}
