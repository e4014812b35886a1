/*
 * Fills a single-tip dialog with a sync message and a confirm label, and refreshes books on close
 * through RefreshBookshelfAction.
 */
package com.frame.mine.dialog

import com.frame.plank.widget.dialog.SingleTipDialogHelper

object SyncTipDialogConfig : (SingleTipDialogHelper) -> Unit {
    override fun invoke(helper: SingleTipDialogHelper) {
        helper.message = "书籍同步中，同步成功后会在App内收到消息。"
        helper.confirmText = "确定"
        helper.onCloseCallback = RefreshBookshelfAction
    }
}
