/*
 * Handles a dialog's confirm click by treating the callback as a PermissionChain and passing the
 * click to a SettingsClickListener for its current request.
 */
package com.frame.book.reader.listen

import android.content.DialogInterface
import app.callback.ActionCallback
import app.callback.PermissionChain
import app.callback.SettingsClickListener
import com.tencent.bugly.crashreport.CrashReport

class ConfirmClickListener(val listener: ActionCallback?):DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Any failure, such as a non-chain callback failing the cast or a current index outside
        // requests, is reported to Bugly and the click does nothing.
        kotlin.runCatching {
            (listener as PermissionChain?)?.let { SettingsClickListener(it, it.requests[it.currentIndex]).onClick(dialog, which) }
        }.onFailure {
            CrashReport.postCatchedException(it, Thread.currentThread())
        }
    }
}
