/*
 * Validates a post before publishing it. The content must be non-blank after whitespace is
 * stripped, the network must be connected, and no media item may match MediaValidityFilter. The
 * first failing check shows its own message and stops the remaining checks. Publishing starts on
 * the lifecycle scope only when every check passes.
 */
package com.book.find.page.forum.send

import com.frame.plank.extend.stripWhitespace
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.utils.NetUtils
import com.frame.plank.R
import text.StringUtils
import com.google.android.gms.internal.ads.le_2
import app.util.ToastManager

class SendPostClickListener(private val activity: ActivitySendForumPost) : (View) -> Unit {

    override fun invoke(it: View) {
        var ok = true

        // Whitespace-only content counts as empty, so "  " fails this check.
        val etLength = activity.viewBinding.etContent.text.toString().stripWhitespace().length
        if (etLength == 0) {
            ToastManager.getInstance().showToast(0, "请输入内容")
            ok = false
        } else if (!NetUtils.isConnected()) {
            // The toast is shown only when the string resource resolves to a non-null value.
            activity.getString(R.string.plank_network_error)?.let { msg ->
                ToastManager.getInstance().showToast(0, msg)
            }
            ok = false
        } else {
            // any item matching the filter shows a tip instead of publishing
            val cnt = activity.viewModel.mediaList.count(MediaValidityFilter())
            if (cnt > 0) {
                le_2.k(activity) { message = "不可上传含有二维码等信息的图片，请删除后重试！" }
                ok = false
            }
        }

        if (ok) {
            activity.lifecycleScope.mainScope { with(PublishPostCoroutine) { activity.publish() } }
        }
    }

}
