/*
 * Refreshes one search result's book source. It fills in a missing table-of-contents URL and
 * stores the book and TOC URLs, and when the reader core reports a changed last chapter it
 * refetches the chapter list. On that path, this source's entry in the shared sourceFlow list is
 * replaced with flag true, then with false once the fetch ends or fails, and the list is emitted
 * after each replacement. Earlier returns leave the entry and the flow untouched.
 */
package com.frame.fengshen.fragment.bookdetail

import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.tryLaunchIO
import com.frame.book.reader.mesh.BookMeshManager
import com.brivotor.frame.data.entities.BookChapter
import com.brivotor.frame.data.entities.SearchBook
import com.brivotor.frame.data.getAppDb
import com.frame.book.reader.entity.BookChapterData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeout

internal class ChangeSourceBookCoroutine(
    private val book: SearchBook,
    private val model: ChangeBookSourceViewModel,
    private val sourceFlow: MutableList<ChangeBookSource>
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        scope.ensureActive()
        // Without a TOC URL, book details are fetched into a temporary book within 10 seconds. Any
        // failure, the timeout included, is only printed, and tocUrl then stays empty.
        if (book.tocUrl.isEmpty()) {
            try {
                val tempBook = book.toBook()
                withTimeout(10000) {
                    BookInfoFetchCoroutine(book, tempBook).invoke(this)
                }
                book.tocUrl = tempBook.tocUrl
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        if (book.tocUrl.isEmpty() || !book.tocUrl.startsWith("http")) {
            return
        }
        // This is saved by title, author and source main id before the freshness check, so
        // unchanged sources still get their URLs stored.
        getAppDb().searchBookDao.updateBookUrlAndTocUrl(
            model.bookTitle, model.bookAuthor,
            book.bookSource!!.bookSourceMainId,
            book.bookUrl, book.tocUrl
        )
        val meshInfoReady = BookMeshManager.readerCore.isLastChapterChanged(
            bid = model.sourceName,
            sid = book.bookSourceMainId
        )
        // When the stored last chapter is still fresh, the entry is not updated or re-emitted.
        if (!meshInfoReady) {
            return
        }
        scope.ensureActive()
        try {
            val index = sourceFlow.indexOfFirst {
                it.bookSource.bookSourceMainId == book.bookSource?.bookSourceMainId
            }
            // When no entry matches, nothing is replaced or emitted, but the chapter fetch below
            // still runs.
            if (index >= 0) {
                sourceFlow[index] = ChangeBookSource(
                    book,
                    book.bookSource!!, true
                )
                // 替换当前源数据
                model.sourceFlow.emit(sourceFlow)
            }
            // tempList is filled only after the whole chapter-list call returns, so a timeout
            // leaves it empty and skips the save.
            val tempList: MutableList<BookChapter> = arrayListOf()
            withTimeout(10000) {
                ChapterListFetchCoroutine(book, tempList).invoke(this)
            }
            if (tempList.isNotEmpty()) {
                scope.ensureActive()
                // The last chapter's title becomes the latest chapter title, or an empty string
                // when it has none.
                val bookChapter = tempList.lastOrNull()
                book.latestChapterTitle = bookChapter?.title ?: ""
                // sourceName and the main id are read into locals before the background launch.
                val sourceName = model.sourceName
                val bookSourceMainId = book.bookSource!!.bookSourceMainId
                // 在后台保存章节目录
                mainScope.tryLaunchIO {
                    BookMeshManager.readerCore.saveChapterList(
                        model.bookTitle, model.bookAuthor, bookSourceMainId,
                        tempList.map { BookChapterData(sourceName, it.title, BookChapter.id(it.url), it.absoluteURL) }
                    )
                }
            }
        } catch (e: Throwable) {
        }
        val index = sourceFlow.indexOfFirst {
            it.bookSource.bookSourceMainId == book.bookSource?.bookSourceMainId
        }
        // This runs after success or failure alike, replacing the entry with flag false and
        // emitting the same list instance again.
        if (index >= 0) {
            sourceFlow[index] = ChangeBookSource(
                book,
                book.bookSource!!, false
            )
            // 替换当前源数据
            scope.ensureActive()
            model.sourceFlow.emit(sourceFlow)
        }
    }
}
