/*
 * Callback that takes the chosen book and source and opens the fragment's confirm dialog
 * configured by ChangeSourceConfirmDialog, so the source changes only after the user confirms.
 */
package com.frame.fengshen.fragment.bookdetail

import dialogs.showConfirmDialog
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.SearchBook
import kotlin.jvm.functions.Function2

internal class ShowChangeSourceDialog(
    private val detail : FragmentMeshBookDetail
) : Function2<SearchBook, BookSource, Unit> {
    override fun invoke(book: SearchBook, source: BookSource) {
        detail.showConfirmDialog(ChangeSourceConfirmDialog(detail,book, source))
    }
}
