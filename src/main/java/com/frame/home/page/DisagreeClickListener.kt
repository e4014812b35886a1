/*
 * Handles the disagree button by showing a confirmation alert over the launcher rather than
 * closing anything. The alert's negative button gets a DialogButtonListener, which finishes the
 * launcher, and its positive button gets a DismissDialogListener.
 */
package com.frame.home.page

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.i0_2
import com.base.durian.soon.R
import com.dorvilin.ui.dialog.NiceDialogFragment

class DisagreeClickListener(private val fragment: NiceDialogFragment<*>,private val launcher: ActivityLauncher): View.OnClickListener {
    override fun onClick(v: View) {
        val activity: Context? = launcher.getActivity()
        val message = i0_2.d("您需要同意《隐私协议》，才能继续使用晨光书屋。")
        val negativeText = i0_2.d("不同意")
        val negativeListener = DialogButtonListener(fragment,launcher)
        val positiveText = i0_2.d("去同意")
        val positiveListener = DismissDialogListener()
        // With a null activity no alert is built and the click has no effect.
        if (activity != null) {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(activity.getString(R.string.base_tip))
            builder.setMessage(if (TextUtils.isEmpty(message)) "" else message)
            // Each button is added only when its text is non-empty, so an empty text leaves that
            // button out.
            if (!TextUtils.isEmpty(positiveText)) {
                builder.setPositiveButton(positiveText, positiveListener)
            }
            if (!TextUtils.isEmpty(negativeText)) {
                builder.setNegativeButton(negativeText, negativeListener)
            }
            // Not cancelable, so the alert can only be closed through one of its buttons.
            builder.setCancelable(false)
            builder.create().show()
        }
    }
}
