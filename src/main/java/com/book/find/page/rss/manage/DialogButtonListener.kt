/*
 * Handles the button of either a permission retry dialog or an update dialog. It always dismisses
 * the dialog before acting, so the next permission request or the market page opens after it
 * closes.
 */
package com.book.find.page.rss.manage

import android.content.DialogInterface
import app.callback.ActionCallback
import app.callback.PermissionChain
import app.update.dialog2.UpdateDialog

// kind 0 continues a permission chain; any other kind opens the market for an update dialog.
class DialogButtonListener(private val target: Any?, private val kind: Int = 0)
    : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (this.kind == 0) {
            // A null target just dismisses the dialog.
            val actionCallback = target as ActionCallback?
            dialog.dismiss()
            if (actionCallback != null) {
                (actionCallback as PermissionChain).requestNext()
            }
        } else {
            // With a non-zero kind the target must be an UpdateDialog, or this cast throws.
            val sApkDownloadDialog = target as UpdateDialog
            dialog.dismiss()
            sApkDownloadDialog.openMarket(sApkDownloadDialog.config.marketUrl)
        }
    }
}
