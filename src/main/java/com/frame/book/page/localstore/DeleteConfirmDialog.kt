/*
 * Fills a confirm dialog with the delete prompt and makes confirming run DeleteSelectedAction on
 * the same import page.
 */
package com.frame.book.page.localstore

import com.android.billingclient.api.i0_2
import com.frame.plank.widget.dialog.ConfirmDialog

class DeleteConfirmDialog(private val book: FragmentImportLocalBook) : (ConfirmDialog) -> Unit {
    override fun invoke(dialog: ConfirmDialog) {
        dialog.message = i0_2.d("确定要删除本地文件吗？")
        dialog.onConfirmCallback = DeleteSelectedAction(book)
    }
}
