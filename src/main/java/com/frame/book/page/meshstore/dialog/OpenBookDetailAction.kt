/*
 * Click handler that opens the book's detail page through the mesh book service, replacing null
 * fields with empty strings, and then dismisses the more-actions dialog.
 */
package com.frame.book.page.meshstore.dialog

import app.util2.AppServices
import com.frame.plank.bean.BookShelfData

class OpenBookDetailAction(
    private val book: BookShelfData,
    private val dialog: MeshBookMoreActionDialog
) : kotlin.Function1<com.dorvilin.ui.textview.RoundButton, kotlin.Unit> {
    override fun invoke(it: com.dorvilin.ui.textview.RoundButton) {
// 打开书籍详情
        AppServices.getMeshBookService().detailBook(
            book.name ?: "",
            book.author ?: "",
            book.bookSourceMainId ?: "",
            false,
            book.lastReadChapter ?: "",
            1
        )
        dialog.moreActionDialog?.dismiss()
    }
}
