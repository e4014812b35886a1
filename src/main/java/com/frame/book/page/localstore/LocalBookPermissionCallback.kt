/*
 * Reacts to the result of the storage permission chain for FragmentLocalBook. A grant marks the
 * fragment as loaded, shows success and refreshes the book list. A permission that is still
 * required shows a dialog; its positive button passes the request to CallbackDismissListener. A
 * retry marks the fragment as not loaded and shows an error page explaining that local transfer
 * cannot be used.
 */
package com.frame.book.page.localstore

import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import com.base.durian.soon.R
import com.frame.plank.loadsir.ErrorConfig
import app.callback.ActionCallback
import app.listener.PermissionCallback
import com.frame.home.page.home.CallbackDismissListener
import com.frame.home.page.home.CancelDismissListener
import permission.PermissionMessages

/**
 * @name: LocalBookPermissionCallback
 * @desc: 导入本地书籍权限回调
 */
class LocalBookPermissionCallback(
    private val target: FragmentLocalBook
) : PermissionCallback {

    override fun onGranted() {
        //更新加载状态
        target.hasLoaded = true
        //加载成功
        target.showLoadSirSuccess()
        //加载列表
        target.refreshBookList()
    }

    override fun onPermissionRequired(request: ActionCallback) {
        val context = target.mActivity
        val message = PermissionMessages.deniedMessage
        val negativeListener = CancelDismissListener()
        val positiveListener = CallbackDismissListener(request)
        // 引导用户去设置页开启权限
        if (context != null) {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(if (TextUtils.isEmpty(null)) context.getString(R.string.base_tip) else null)
            builder.setMessage(if (TextUtils.isEmpty(message)) "" else message)
            if (!TextUtils.isEmpty("去设置")) {
                builder.setPositiveButton("去设置", positiveListener)
            }
            if (!TextUtils.isEmpty("暂不")) {
                builder.setNegativeButton("暂不", negativeListener)
            }
            // The dialog is not cancelable, so back or an outside tap cannot dismiss it; the user
            // must press one of the two buttons.
            builder.setCancelable(false)
            builder.create().show()
        }
    }

    override fun onRetry(request: ActionCallback) {
        target.apply {
            //更新加载状态
            hasLoaded = false
            showLoadSirError(
                ErrorConfig(
                    msg = "授权失败，无法使用本地传书"
                )
            )
        }
    }

}
