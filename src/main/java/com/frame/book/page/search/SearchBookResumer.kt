package com.frame.book.page.search

import com.brivotor.frame.data.entities.SearchBook
import kotlinx.coroutines.j_2

/**
 * Wraps the continuation so it can be passed as a plain callback that hands it each SearchBook.
 */
class SearchBookResumer(private val continuation: j_2<in SearchBook>) : (SearchBook) -> Unit {
    override fun invoke(p1: SearchBook) {
        continuation.B(null, p1)
    }

}
