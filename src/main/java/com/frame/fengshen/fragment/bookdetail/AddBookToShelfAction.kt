package com.frame.fengshen.fragment.bookdetail

import kotlin.jvm.functions.Function0
import shelf.BookCatalog

/**
 * Opens the rating page of the current book, using the name, author and cover from the loaded book info.
 */
class AddBookToShelfAction(private val detail: FragmentMeshBookDetail) : Function0<Unit> {
    override fun invoke() {
        // Nothing is added while the book info is still null.
        val bookInfo = detail.viewModel.bookInfoState.value.value ?: return
        BookCatalog.addBook(
            context = detail.viewModel.bookContext(),
            name = bookInfo.name,
            author = bookInfo.author,
            cover = bookInfo.coverUrl
        ).navigate(null, null)
    }
}
