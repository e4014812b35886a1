/*
 * Confirm action for a source change: it calls the view model's applyBookSource with the chosen
 * book and source, with updateBookTypeInBookStore set to true.
 */
package com.frame.fengshen.fragment.bookdetail

import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.SearchBook

internal class ChangeSourceAction(
    private val detail : FragmentMeshBookDetail,
    private val book: SearchBook,
    private val source: BookSource,
) : Function0<Unit> {
    override fun invoke() {
        detail.viewModel.applyBookSource(
            searchBook = book,
            source = source,
            updateBookTypeInBookStore = true
        )
    }
}
