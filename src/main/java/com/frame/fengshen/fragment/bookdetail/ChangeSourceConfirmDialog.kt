/*
 * Sets up the confirm dialog shown before a source switch, with a message about the source type
 * changing, and wires confirmation to ChangeSourceAction for the same book and source.
 */
package com.frame.fengshen.fragment.bookdetail

import com.frame.plank.widget.dialog.ConfirmDialog
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.SearchBook

internal class ChangeSourceConfirmDialog(
    private val detail : FragmentMeshBookDetail,
    private val book: SearchBook,
    private val source: BookSource
) : Function1<ConfirmDialog, Unit> {
    override fun invoke(dialog: ConfirmDialog) {
        dialog.message = "当前书源类型发生变更,是否确认切换到该书源？"
        dialog.onConfirmCallback = ChangeSourceAction(detail, book, source)
    }
}
