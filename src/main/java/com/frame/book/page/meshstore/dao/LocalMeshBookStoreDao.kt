/*
 * Gives callers a suspend interface over the local shelf store: each method switches to the IO
 * dispatcher and delegates to a one-shot command object or a package-level function. The companion
 * lookup returns one stored book with its last-chapter record; the add command calls it directly,
 * so it runs on that command's thread.
 */
package com.frame.book.page.meshstore.dao

import com.frame.plank.bean.BookShelfData
import com.frame.plank.bean.BookStoreDisplayType
import com.frame.plank.bean.LastChapterTitleData
import com.frame.plank.bean.LocalBookShelfData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.litepal.LitePal

class LocalMeshBookStoreDao {

    /**
     * Any failure, including one from the delete itself, is swallowed, and the removed count is
     * dropped, so callers cannot tell whether clearing worked.
     */
    suspend fun clearAllBooks() {
        try {
            withContext(Dispatchers.IO) {
                ClearAllBooksCoroutine().invoke()
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * The arguments are handed to the command in the order (displayType, count, page), so pageSize
     * becomes the row limit and pageNo the 1-based page.
     */
    suspend fun findBooksUseDefault(pageNo: Int, pageSize: Int, displayType: BookStoreDisplayType): List<BookShelfData> =
        withContext(Dispatchers.IO) { FindBooksUseDefaultCoroutine(displayType, pageSize, pageNo)() }

    suspend fun findAllBooks(displayType: BookStoreDisplayType): List<BookShelfData> =
        withContext(Dispatchers.IO) { FindBooksUseBookWallCoroutine(displayType)() }

    suspend fun addBook(book: BookShelfData): Boolean = withContext(Dispatchers.IO) { AddBookCoroutine(book)() }

    suspend fun deleteBook(bookUUID: String): Result<Int> = withContext(Dispatchers.IO) { DeleteBookCoroutine(bookUUID)() }

    suspend fun updateLastReadDate(bookUUID: String): Int =
        withContext(Dispatchers.IO) { com.frame.book.page.meshstore.dao.updateLastReadDate(bookUUID) }

    suspend fun updateLastChapterTitle(bookUUID: String, title: String) =
        withContext(Dispatchers.IO) { com.frame.book.page.meshstore.dao.updateLastChapterTitle(bookUUID, title) }

    suspend fun updateBookSource(bookUUID: String, bookSourceMainId: String, bookUrl: String, tocUrl: String): Boolean =
        withContext(Dispatchers.IO) { com.frame.book.page.meshstore.dao.updateBookSource(bookUUID, bookSourceMainId, bookUrl, tocUrl) }

    suspend fun enableUpdate(bookUUID: String): Boolean = withContext(Dispatchers.IO) { EnableBookUpdateCoroutine(bookUUID)() }

    suspend fun disableUpdate(bookUUID: String): Boolean = withContext(Dispatchers.IO) { DisableBookUpdateCoroutine(bookUUID)() }

    companion object {
        /**
         * Returns null for an empty UUID, for no match and for any thrown error, so callers cannot
         * tell a missing book from a failed query; the chapter record is attached only when the
         * stored row has a non-empty source id.
         */
        fun findBookByUuid(bookUUID: String): LocalBookShelfData?{
            return try {
                if(bookUUID.isNotEmpty()) {
                    val data = LitePal.where("bookUUID = ?",bookUUID)
                        .findFirst(LocalBookShelfData::class.java)
                    if (data != null) {
                        val mainId = data.bookSourceMainId ?: ""
                        if (mainId.isNotEmpty()) {
                            val childData = LitePal.where(
                                "bookUUID = ? and bookSourceMainId = ?",
                                bookUUID,
                                mainId
                            ).findFirst(LastChapterTitleData::class.java)
                            data.lastChapterTitleData = childData
                        }
                    }
                    data
                }else {
                    null
                }
            } catch (_: Throwable) {
                null
            }
        }
    }

}
