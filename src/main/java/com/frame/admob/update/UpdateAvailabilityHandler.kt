/*
 * Receives an AppUpdateInfo result. If the activity is alive and the info passes the check, it
 * shows a cancelable update dialog whose confirm button starts the update, and tells the
 * UpdateFinishListener whether an update was offered. If the activity is not alive, it returns
 * without calling the listener at all.
 */
package com.frame.admob.update

import android.app.Activity
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import com.base.durian.soon.R
import com.google.android.play.core.appupdate.AppUpdateInfo
import app.util.ContextUtils

class UpdateAvailabilityHandler(
    private val activity: Activity,
    private val callback: UpdateFinishListener
) : (AppUpdateInfo) -> Unit {

    override fun invoke(appUpdateInfo: AppUpdateInfo) {
        if (isActivityFinish()) {//判断当前Activity的生命周期
            return;
        }

        // An update is offered only when both conditions hold; otherwise the listener is told
        // false.
        if (appUpdateInfo.a == 2 && appUpdateInfo.a(com.google.android.play.core.appupdate.c_2.c()) != null) {//更新版本高于当前版本时处理
            val cancelListener = UpdateCancelListener()
            val confirmListener = UpdateConfirmListener(activity, appUpdateInfo)
            if (activity != null) {
                val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
                val title = "更新提示"
                builder.setTitle(if (TextUtils.isEmpty(title)) activity.getString(R.string.base_tip) else title)
                builder.setMessage(if (TextUtils.isEmpty("发现新版本")) "" else "发现新版本")
                val confirm = "更新"
                if (!TextUtils.isEmpty(confirm)) {
                    builder.setPositiveButton(confirm, confirmListener)
                }
                val cancel = "取消"
                if (!TextUtils.isEmpty(cancel)) {
                    builder.setNegativeButton(cancel, cancelListener)
                }
                // Pressing back dismisses the dialog without calling either button listener.
                builder.setCancelable(true)
                builder.create().show()
            }
            // True is reported as soon as the dialog is shown, before the user chooses either
            // button.
            callback.onFinish(true)
        } else {//没有需要更新版本处理
            callback.onFinish(false)
        }
    }

    /**
     * 判断当前Activity的生命周期
     * */
    private fun isActivityFinish(): Boolean {
        val topActivity: Activity = activity
        return !ContextUtils.isActivityAlive(topActivity)
    }
}
