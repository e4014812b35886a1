/*
 * Neutral button of the install prompt: dismisses it and reports cancellation to the download
 * starter captured when this listener was constructed.
 */
package app.update.dialog2

import android.content.DialogInterface
import app.xupdate.XUpdateManager
import callback.DownloadListener

class DismissUpdateListener : DialogInterface.OnClickListener {
    private val callback: DownloadListener = XUpdateManager.downloadStarter
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        callback.onDownloadCancel()
    }
}
