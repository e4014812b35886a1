/*
 * Fills the search table for the book being re-sourced: first a bare row keyed by searchKeyword,
 * then the locally found book after its details are refreshed from its source. The refresh has a
 * ten-second limit.
 */
package com.frame.fengshen.fragment.bookdetail

import app.util2.AppServices
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.SearchBook
import com.brivotor.frame.data.entities.insertSearchBook
import com.brivotor.frame.model.webBook.WebBook
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun ChangeBookSourceViewModel.updateSourceListCoroutine() {
    // The bare row needs all three values; any blank one skips it.
    if (!searchKeyword.isNullOrBlank() && !bookTitle.isNullOrBlank() && !bookAuthor.isNullOrBlank()) {
        val searchBook =
            appDb.searchBookDao.getSearchBook(bookTitle, bookAuthor, searchKeyword)
        // Inserting only when absent keeps repeated calls from duplicating the row.
        if (searchBook == null) {
            listOf(
                SearchBook(
                    name = bookTitle, author = bookAuthor,
                    bookSourceMainId = searchKeyword
                )
            ).insertSearchBook()
        }
    }
    //搜索本地原书籍
    val book = AppServices.getMeshBookService()
        .findBook(sourceName)?.toSearchBook()?.toBook() ?: return
    if (!book.bookUrl.isNullOrBlank()) {
        // A timeout or missing source only ends this block; the book is still checked below with
        // whatever details it has.
        withTimeoutOrNull(10 * 1000L) {
            val source =
                appDb.bookSourceDao.getBookSourceByMainId(book.bookSourceMainId)
                    ?: return@withTimeoutOrNull
            WebBook.getBookInfoAwait(
                this,
                source,
                book,
                canRename = true
            )
        }
        if (book.checkNecessaryParams()) {
            // The lookup is keyed by name, author and source id, so the same book from another
            // source still gets its own row.
            if (appDb.searchBookDao.getSearchBook(
                    book.name,
                    book.author,
                    book.bookSourceMainId
                ) == null
            ) {
                listOf(
                    book.toSearchBook()
                ).insertSearchBook()
            }
        }
    }
}
