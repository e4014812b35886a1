/*
 * Configures the restore-draft confirmation dialog. Confirming puts the given content into the
 * post editor, and declining overwrites the stored circle draft with an empty string.
 */
package com.book.find.page.forum.send

import com.android.billingclient.api.i0_2
import com.frame.plank.datastore.CacheDraft
import com.frame.plank.widget.dialog.ConfirmDialog

/** 「是否恢复上次编辑」确认弹窗配置 */
class RestoreDraftDialogConfigurer(private val activity: ActivitySendForumPost, private val content: String) :
    (ConfirmDialog) -> Unit {
    override fun invoke(d: ConfirmDialog) {
        d.message = i0_2.d("是否恢复上次编辑的内容")
        d.cancelText = i0_2.d("不恢复")
        d.onCancelCallback = { CacheDraft.saveCircleContent("") }
        d.confirmText = i0_2.d("恢复")
        d.onConfirmCallback = {
            activity.viewBinding.etContent.setText(content)
        }
    }
}
