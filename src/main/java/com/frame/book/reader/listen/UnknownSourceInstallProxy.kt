/*
 * Callback for the install-permission chain. onRetry shows a non-cancellable alert asking the user
 * to allow unknown-source installs. Its 去设置 button goes through ConfirmClickListener and its 取消
 * button through CancelClickListener. onGranted does nothing.
 */
package com.frame.book.reader.listen

import androidx.appcompat.app.AlertDialog
import app.callback.ActionCallback
import com.base.durian.soon.R
import app.callback.CancelClickListener
import app.callback.PermissionChain
import app.listener.PermissionCallback

class UnknownSourceInstallProxy(
    val manager: TTSManager
) : PermissionCallback {

    override fun onRetry(
        callback: ActionCallback
    ) {
        showSettingsDialog(
            callback
        )
    }

    fun showSettingsDialog(
        callback: ActionCallback
    ) {
        manager.activity.let { activity ->
            val message = "您未允许安装未知来源应用，请在设置中开启后继续安装应用！"
            val confirmClick = ConfirmClickListener(callback);   // 确定点击事件
            // The callback must be a PermissionChain, or this cast throws before the dialog is
            // built.
            val cancelClick = CancelClickListener(callback as PermissionChain)
            activity?.let {
                val builder = AlertDialog.Builder(it)
                // The null literal always counts as null or empty, so the title is always the
                // base_tip string.
                builder.setTitle(null.takeUnless { it.isNullOrEmpty() } ?: it.getString(R.string.base_tip))
                builder.setMessage(message.takeUnless { it.isNullOrEmpty() } ?: "")
                "去设置".takeUnless { it.isNullOrEmpty() }?.let {
                    builder.setPositiveButton("去设置", confirmClick)
                }
                "取消".takeUnless { it.isNullOrEmpty() }?.let {
                    builder.setNegativeButton("取消", cancelClick)
                }
                // The user has to pick one of the two buttons to close the alert.
                builder.setCancelable(false)
                builder.create().show()
            }
        }
    }

    override fun onGranted(
    ) {
    }
}
