/*
 * Loads the full chapter list for one search result from its book source and appends it to the
 * caller's list before returning it; bookSource must be non-null.
 */
package com.frame.fengshen.fragment.bookdetail

import com.brivotor.frame.data.entities.BookChapter
import com.brivotor.frame.data.entities.SearchBook
import com.brivotor.frame.model.webBook.WebBook
import kotlinx.coroutines.CoroutineScope

internal class ChapterListFetchCoroutine(
    private val book: SearchBook,
    private val tempList: MutableList<BookChapter>
) {

    suspend operator fun invoke(scope: CoroutineScope): List<BookChapter> {
        return WebBook.getChapterListAwait(
            scope,
            book.bookSource!!, book.toBook(), true
        ).also {
            tempList.addAll(it)
        }
    }
}
