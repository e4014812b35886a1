/*
 * Handles a long press on a row the user sent. It copies the bound item's description to the
 * clipboard and shows a toast, and returning true consumes the long press.
 */
package com.frame.mine.page.feedback

import android.view.View
import com.frame.plank.bean.FeedBackInfoData
import app.util.ContextUtils
import app.util.ToastManager

class FeedbackSendCopyListener(val item: FeedBackInfoData) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        ContextUtils.copyToClipboard(view.context, item.description)
        ToastManager.getInstance().showToast(0, "复制成功")
        return true
    }
}
