package com.frame.book.reader.listen

import androidx.appcompat.app.AlertDialog
import app.callback.ActionCallback
import com.base.durian.soon.R
import com.dorvilin.base.update.proxy.impl.DefaultInstallProxy

class UnknownSourceInstallProxy(
    val manager: TTSManager
) : DefaultInstallProxy(
) {

    override fun onDenied(
        callback: ActionCallback
    ) {
        showSettingsDialog(
            callback
        )
    }

    override fun showSettingsDialog(
        callback: ActionCallback
    ) {
        manager.activity.let { activity ->
            val message = "您未允许安装未知来源应用，请在设置中开启后继续安装应用！"
            val confirmClick = ConfirmClickListener(callback);   // 确定点击事件
            val cancelClick = CancelClickListener()
            activity?.let {
                val builder = AlertDialog.Builder(it)
                builder.setTitle(null.takeUnless { it.isNullOrEmpty() } ?: it.getString(R.string.base_tip))
                builder.setMessage(message.takeUnless { it.isNullOrEmpty() } ?: "")
                "去设置".takeUnless { it.isNullOrEmpty() }?.let {
                    builder.setPositiveButton("去设置", confirmClick)
                }
                "取消".takeUnless { it.isNullOrEmpty() }?.let {
                    builder.setNegativeButton("取消", cancelClick)
                }
                builder.setCancelable(false)
                builder.create().show()
            }
        }
    }

    override fun onGranted(
    ) {
    }
}
