/*
 * Configures a ConfirmDialog whose cancel and confirm callbacks differ only in the draftEnabled
 * value they write, false or true. Each callback writes the flag before navigateBack, so it is
 * already set when navigation starts.
 */
package com.book.find.page.column

import com.android.billingclient.api.i0_2
import com.frame.plank.widget.dialog.ConfirmDialog

class SaveDraftDialogConfig(
    private val article: FragmentSendSubjectArticle
) : (ConfirmDialog) -> Unit {

    /**
     * Either choice leaves the page; the choice only sets whether a draft is kept.
     */
    override fun invoke(dialog: ConfirmDialog) {
        dialog.apply {
            // The message and both button labels each pass through i0_2.d before assignment.
            message = i0_2.d("是否保存到草稿")

            cancelText = i0_2.d("不保存")
            onCancelCallback = {
                article.draftEnabled = false
                article.navigateBack()
            }

            confirmText = i0_2.d("保存")
            onConfirmCallback = {
                article.draftEnabled = true
                article.navigateBack()
            }
        }
    }
}
