/*
 * Builds the overwrite prompt. The message embeds the count of books that already exist, so 2
 * gives "包含2本已存在书籍，是否覆盖？", and confirming imports the selection.
 */
package com.frame.book.page.localstore

import com.android.billingclient.api.i0_2
import com.frame.plank.widget.dialog.ConfirmDialog

class OverwriteConfirmDialog(private val existBookCount: Int,private val book: FragmentImportLocalBook) : (ConfirmDialog) -> Unit {
    override fun invoke(dialog: ConfirmDialog) {
        dialog.message =
            i0_2.d("包含" + existBookCount + "本已存在书籍，是否覆盖？")
        dialog.onConfirmCallback = ImportSelectedAction(book)
    }
}
