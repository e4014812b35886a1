/*
 * Reacts to the permission check before picking files. If permission is needed, it shows a dialog
 * whose positive button runs the chain's callback; once permission is granted, it opens the picker
 * in the fragment's coroutine scope.
 */
package com.frame.book.page.localstore

import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.base.durian.soon.R
import com.dorvilin.base.ext.tryLaunch
import app.listener.PermissionCallback
import com.frame.home.page.home.CallbackDismissListener
import com.frame.home.page.home.CancelDismissListener
import app.callback.ActionCallback
import permission.PermissionMessages

class SettingsPromptListener(private val book: FragmentImportLocalBook) : PermissionCallback {

    override fun onPermissionRequired(callback: ActionCallback) {
        val context = book.mActivity
        val message = PermissionMessages.deniedMessage
        val negativeListener = CancelDismissListener()
        val positiveListener = CallbackDismissListener(callback)
        // With no activity attached, no dialog is shown and the callback never runs.
        if (context != null) {
            val builder = AlertDialog.Builder(context)
            // TextUtils.isEmpty(null) returns true, so the title is always the base tip string.
            builder.setTitle(if (TextUtils.isEmpty(null)) context.getString(R.string.base_tip) else null)
            builder.setMessage(if (TextUtils.isEmpty(message)) "" else message)
            val positiveText = "去设置"
            if (!TextUtils.isEmpty(positiveText)) {
                builder.setPositiveButton(positiveText, positiveListener)
            }
            val negativeText = "暂不"
            if (!TextUtils.isEmpty(negativeText)) {
                builder.setNegativeButton(negativeText, negativeListener)
            }
            // The dialog cannot be cancelled, so only its two buttons close it.
            builder.setCancelable(false)
            builder.create().show()
        }
    }

    override fun onGranted() {
        // lifecycleScope is bound to the fragment, so the launch is cancelled when the fragment is
        // destroyed.
        book.lifecycleScope.tryLaunch { book.selectFile() }
    }

}
