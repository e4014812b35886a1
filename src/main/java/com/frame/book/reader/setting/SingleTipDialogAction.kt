/*
 * Sets the tip dialog's message telling the user that opening settings failed and pointing them to
 * the picture guide.
 */
package com.frame.book.reader.setting

import com.frame.plank.widget.dialog.SingleTipDialogHelper

object SingleTipDialogAction : (SingleTipDialogHelper) -> Unit {
    override fun invoke(helper: SingleTipDialogHelper) {
        helper.message = "跳转设置界面异常，请按照图文引导进行设置"
    }
}
