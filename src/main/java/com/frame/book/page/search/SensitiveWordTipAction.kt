/*
 * Sets the tip dialog's message to what i0_2.d returns for the prohibited-search-word warning
 * text.
 */
package com.frame.book.page.search

import com.android.billingclient.api.i0_2
import com.frame.plank.widget.dialog.SingleTipDialogHelper

/**
 * 敏感词弹窗
 */
object SensitiveWordTipAction : ((SingleTipDialogHelper) -> Unit) {
    override fun invoke(helper: SingleTipDialogHelper) {
        helper.message = i0_2.d("搜索词含有违禁关键词")
    }
}
