/*
 * Bridges a permission chain to the UI. When permissions are missing it shows a blocking alert
 * whose buttons are handled by CallbackDismissListener, holding the chain's callback, and by
 * CancelDismissListener. Once the permissions are granted it runs grantedAction.
 */
package com.frame.home.page.home

import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import app.callback.ActionCallback
import com.base.durian.soon.R
import com.dorvilin.base.frame.activity.ActivityFrame
import app.listener.PermissionCallback
import permission.PermissionMessages

class PermissionRationaleProxy(
        val frame: ActivityFrame,
        val grantedAction: Function0<Unit>
) : PermissionCallback {

    override fun onPermissionRequired(callback: ActionCallback) {
        val content = PermissionMessages.message
        val stay = CancelDismissListener()
        val setting = CallbackDismissListener(callback)
        val builder = AlertDialog.Builder(frame)
        builder.setTitle(frame.getString(R.string.base_tip))
        // A null or empty message becomes an empty string, so the alert still shows with only its
        // title.
        builder.setMessage(if (TextUtils.isEmpty(content)) "" else content)
        builder.setPositiveButton("去设置", setting)
        builder.setNegativeButton("暂不", stay)
        // The user must choose a button; back presses and outside taps do not close the alert.
        builder.setCancelable(false)
        builder.create().show()
    }

    override fun onGranted() {
        grantedAction.invoke()
    }
}
