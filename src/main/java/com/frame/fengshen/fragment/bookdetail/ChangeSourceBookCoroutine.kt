package com.frame.fengshen.fragment.bookdetail

import com.dorvilin.base.ext.CoroutineTask
import com.frame.book.reader.mesh.BookMeshManager
import com.brivotor.frame.data.entities.BookChapter
import com.brivotor.frame.data.entities.SearchBook
import com.brivotor.frame.data.getAppDb
import kotlinx.coroutines.CoroutineScope
import scopeutil.checkActive
import textutil.isTextEmpty
import timeoututil.withTimeLimit

internal class ChangeSourceBookCoroutine(
    private val book: SearchBook,
    private val model: ChangeBookSourceViewModel,
    private val sourceFlow: MutableList<ChangeBookSource>
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        scope.checkActive()
        // Without a toc URL, the book info is fetched first to obtain one; a timeout or any
        // failure is only logged.
        if (book.tocUrl.isTextEmpty()) {
            try {
                val tempBook = book.toBook()
                withTimeLimit(10000) {
                    BookInfoFetchCoroutine(book, tempBook).invoke(this)
                }
                book.tocUrl = tempBook.tocUrl
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // Anything other than a non-empty URL starting with "http" ends processing, and the entry
        // keeps its initial false flag.
        if (book.tocUrl.isTextEmpty() || !book.tocUrl.startsWith("http")) {
            return
        }
        getAppDb().searchBookDao.updateBookUrlAndTocUrl(
            model.bookTitle, model.bookAuthor,
            book.bookSource!!.bookSourceMainId,
            book.bookUrl, book.tocUrl
        )
        val meshInfoReady = BookMeshManager.getReaderCore().fetchBookMeta(
            engineId = model.sourceName,
            sourceId = book.bookSourceMainId
        )
        // When fetchBookMeta reports false, the entry is not updated or re-emitted.
        if (!meshInfoReady) {
            return
        }
        scope.checkActive()
        try {
            // Entries are matched by bookSourceMainId; a book with no matching entry is neither
            // flagged nor re-emitted.
            val index = sourceFlow.indexOfFirst {
                it.bookSource.bookSourceMainId == book.bookSource?.bookSourceMainId
            }
            if (index >= 0) {
                // The true flag is set while the chapter list is loading; it is reset to false
                // after the try block, on success or failure.
                sourceFlow[index] = ChangeBookSource(
                    book,
                    book.bookSource!!, true
                )
                // 替换当前源数据
                model.sourceFlow.value.emit(sourceFlow)
            }
            val tempList: MutableList<BookChapter> = arrayListOf()
            withTimeLimit(10000) {
                ChapterListFetchCoroutine(book, tempList).invoke(this)
            }
            // An empty chapter list changes neither the title nor the cache.
            if (tempList.isNotEmpty()) {
                scope.checkActive()
                // The first chapter's title becomes the latest chapter title, or an empty string
                // when it has none.
                val bookChapter = tempList.firstOrNull()
                book.latestChapterTitle = bookChapter?.title ?: ""
                // These values are copied before the background task so it does not read model or
                // book later.
                val sourceName = model.sourceName
                val bookSourceMainId = book.bookSource!!.bookSourceMainId
                // 在后台保存章节目录
                CoroutineTask.execute {
                    BaseCacheManager.saveChapterList(
                        tempList, sourceName,
                        bookSourceMainId
                    )
                }
            }
        } catch (e: Throwable) {
        }
        val index = sourceFlow.indexOfFirst {
            it.bookSource.bookSourceMainId == book.bookSource?.bookSourceMainId
        }
        if (index >= 0) {
            sourceFlow[index] = ChangeBookSource(
                book,
                book.bookSource!!, false
            )
            // 替换当前源数据
            scope.checkActive()
            model.sourceFlow.value.emit(sourceFlow)
        }
    }
}
