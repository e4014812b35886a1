/*
 * Closes the dialog, then asks the callback to move on to its next request, but only when the
 * callback is a PermissionChain; otherwise clicking just closes the dialog.
 */
package com.frame.mine.page.setting

import android.content.DialogInterface
import app.callback.ActionCallback
import app.callback.PermissionChain

internal class CallbackClickListener ( private val callback: ActionCallback?) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        (callback as? PermissionChain)?.requestNext()
    }
}
