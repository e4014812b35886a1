package com.frame.book.reader.listen

import android.content.DialogInterface
import app.callback.ActionCallback
import app.callback.PermissionChain
import com.tencent.bugly.crashreport.CrashReport

class ConfirmClickListener(val listener: ActionCallback?):DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        kotlin.runCatching {
            (listener as PermissionChain?)?.goToSettings()
        }.onFailure {
            CrashReport.postCatchedException(it, Thread.currentThread())
        }
    }
}
