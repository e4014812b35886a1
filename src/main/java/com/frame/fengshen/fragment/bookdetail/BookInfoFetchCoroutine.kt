/*
 * Fetches book details for one search result from its book source into tempBook, whose tocUrl the
 * caller reads afterwards; bookSource must be non-null.
 */
package com.frame.fengshen.fragment.bookdetail

import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.data.entities.SearchBook
import com.brivotor.frame.model.webBook.WebBook
import kotlinx.coroutines.CoroutineScope

internal class BookInfoFetchCoroutine(
    private val book: SearchBook,
    private val tempBook: MeshBook
) {

    suspend operator fun invoke(scope: CoroutineScope): MeshBook {
        return WebBook.getBookInfoAwait(scope, book.bookSource!!, tempBook)
    }
}
