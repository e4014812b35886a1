/*
 * Handles permission results for the source manager. On retry it shows a dialog that cannot be
 * cancelled, whose positive button dismisses it and runs the given callback. On grant it starts
 * the local source import on the main scope.
 */
package com.frame.fengshen.fragment.source

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.callback.ActionCallback
import app.listener.PermissionCallback
import com.base.durian.soon.R
import com.dorvilin.base.ext.mainScope
import permission.PermissionMessages

class PermissionRequestProxy(private val sourceManager: FragmentSourceManager) :
    PermissionCallback {
    override fun onRetry(callback: ActionCallback) {
        val ctx: Context? = sourceManager.context
        val rationale: String = PermissionMessages.message
        val cancelListener: DialogInterface.OnClickListener =
            DismissClickListener()
        val successListener: DialogInterface.OnClickListener =
            DismissWithCallbackListener(
                callback
            )

        // Without a context no dialog is shown, so the callback never runs.
        if (ctx != null) {
            val builder =
                AlertDialog.Builder(ctx)
            // The title is fixed to null, so the dialog title always falls back to base_tip.
            val title: CharSequence? = null
            builder.setTitle(if (TextUtils.isEmpty(title)) ctx.getString(
                R.string.base_tip
            ) else title)
            builder.setMessage(if (TextUtils.isEmpty(rationale)) "" else rationale)
            val btn1Name = "\u53bb\u8bbe\u7f6e"
            if (!TextUtils.isEmpty(btn1Name)) {
                builder.setPositiveButton(btn1Name, successListener)
            }
            val btn2Name = "\u6682\u4e0d"
            if (!TextUtils.isEmpty(btn2Name)) {
                builder.setNegativeButton(btn2Name, cancelListener)
            }
            // Back presses and outside taps cannot close the dialog, so only its two buttons can.
            builder.setCancelable(false)
            builder.create().show()
        }
    }

    override fun onGranted() {
        // The lifecycle scope lets the suspending import run once permission is granted.
        sourceManager.lifecycleScope.mainScope {
            importLocalSourceCoroutine(sourceManager)
        }
    }
}
