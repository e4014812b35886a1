/*
 * Wraps a cancellable continuation as a SearchBook callback, so invoking it resumes the suspended
 * coroutine with that book.
 */
package com.frame.book.page.search

import com.brivotor.frame.data.entities.SearchBook
import kotlinx.coroutines.CancellableContinuation

class SearchBookResumer(private val continuation: CancellableContinuation<in SearchBook>) : (SearchBook) -> Unit {
    override fun invoke(p1: SearchBook) {
        continuation.resume(p1, null)
    }

}
