/*
 * Connects a permission chain to a coroutine that is suspended waiting for a Boolean. When the
 * permission is granted, the coroutine resumes with true. When the permission is still required, a
 * dialog that cannot be cancelled offers two buttons. The positive button hands control back to
 * the chain. The negative button resumes the coroutine with false.
 */
package com.frame.mine.page.setting

import android.content.Context
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import app.callback.ActionCallback
import app.util.AppChannel
import com.android.billingclient.api.i0_2
import com.base.durian.soon.R
import app.callback.PermissionChain
import app.listener.PermissionCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

//使用权限代理，这里主要是处理用户不允许权限后弹出何种样式的弹出框
internal class NotificationPermissionProxy(
    private val setting: ActivitySetting,
    private val continuation: Continuation<Boolean>,
) : PermissionCallback {

    override fun onPermissionRequired(callback: ActionCallback) {
        //显示权限说明弹出框
        val activity: Context? = setting
        // The channel name fills the %s placeholder in the format text.
        val rationalString = String.format(
            i0_2.d("请在设置中允许%s使用通知"),
            AppChannel.getChannel()
        )
        val negativeString =
            i0_2.d("下次再说")
        val negativeFalse =
            ResumeFalseClickListener(continuation)

        val positiveString: String =
            i0_2.d("去设置")
        val positiveTrue =
            CallbackClickListener(callback)
        if (activity != null) {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(
                if (TextUtils.isEmpty(null)) activity.getString(R.string.base_tip) else null
            )
            builder.setMessage(if (TextUtils.isEmpty(rationalString)) "" else rationalString)
            if (!TextUtils.isEmpty(positiveString)) {
                builder.setPositiveButton(positiveString, positiveTrue)
            }
            if (!TextUtils.isEmpty(negativeString)) {
                builder.setNegativeButton(negativeString, negativeFalse)
            }
            // With cancelling turned off, the dialog can close only through a button, so each way
            // out either resumes the coroutine or continues the chain.
            builder.setCancelable(false)
            builder.create().show()
        }
    }

    override fun onGranted() {
        // Gives the caller of suspendCoroutine the value true.
        continuation.resume(true)
    }
}
