package com.frame.home.page.home

import android.net.Uri
import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.base.rxhttp.parse.isHttpUrl
import com.dorvilin.base.rxhttp.parse.isContentScheme
import app.util.ToastManager

/**
 * 打开路径
 *
 * @param uri
 *   打开路径
 * @param activity
 *   Activity 组件
 */
class OpenUriAction(
    /**
     * 打开路径
     */
    private val uri: Uri,
    /**
     * Activity 组件
     */
    private val activity: ActivityFrame
) : () -> Unit {

    override fun invoke() {
        runCatching {
            // Only http(s), content and file URIs are handled; any other scheme only shows a toast.
            if (uri.isHttpUrl() || uri.isContentScheme() || uri.scheme == "file") {
                val fileDoc = FileInfo.fromUri(uri)
                val filename = fileDoc.name
                // Names matching neither the book nor source pattern are ignored silently, yet
                // pendingUri is still cleared.
                if (DeepLinkHolder.txtPattern.matches(filename) || DeepLinkHolder.jsonPattern.matches(filename)) {
                    DeepLinkHolder.importFromFileDoc(activity, fileDoc)
                }
            } else {
                ToastManager.getInstance().showToast(0, "无法打开该文件")
            }
        }.onFailure { e ->
            e.printStackTrace()
            ToastManager.getInstance().showToast(0, "无法打开该文件\n${e.localizedMessage}")
        }.onSuccess {
            // pendingUri is kept when opening fails.
            DeepLinkHolder.pendingUri = null
        }
    }
}
