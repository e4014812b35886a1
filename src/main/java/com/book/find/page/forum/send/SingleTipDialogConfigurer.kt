/*
 * Fills the publishing-tips dialog's title and message from string resources.
 */
package com.book.find.page.forum.send

import com.frame.plank.datastore.CacheDraft
import com.frame.plank.widget.dialog.SingleTipDialogHelper

/** 「发布小贴士」弹窗配置 */
class SingleTipDialogConfigurer(private val activity: ActivitySendForumPost) :
    (SingleTipDialogHelper) -> Unit {
    override fun invoke(d: SingleTipDialogHelper) {
        d.title = activity.getString(com.book.find.R.string.find_fabuxiaotishi)
        d.message = activity.getString(com.book.find.R.string.find_fabuxiaotishineirong)
        // Closing the dialog stores the value 1 under the key "KEY_GUIDE_CIRCLE".
        d.onCloseCallback = { CacheDraft.sp.putInt(1, "KEY_GUIDE_CIRCLE") }
    }
}
