/*
 * Runs after a save succeeds: shows the success toast, then finishes the host activity with
 * RESULT_OK and a success extra, but only if that activity is still alive.
 */
package com.frame.fengshen.fragment.source.edit

import android.content.Intent
import com.android.billingclient.api.i0_2
import text.StringUtils
import app.util.ContextUtils
import app.util.ToastManager

/** 保存成功后显示提示，页面仍可用时设置 RESULT_OK 并关闭。 */
class FinishAfterSaveAction(private val fragment: FragmentSourceEdit) : () -> Unit {
    override fun invoke() {
        val message = i0_2.d("保存成功")
        ToastManager.getInstance().showIconToast(message)
        // requireActivity throws when the fragment is detached, before the alive check is reached.
        val activity = fragment.requireActivity()
        val data = Intent()
        if (ContextUtils.isActivityAlive(activity)) {
            if (StringUtils.isNotEmpty("IntentBuilder&&SUCCESS") && StringUtils.isNotEmpty("IntentBuilder&&SUCCESS")) {
                data.putExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS")
            }
            // -1 is RESULT_OK.
            activity.setResult(-1, data)
            activity.finish()
        }
    }
}
