/*
 * Install button of the forced install prompt: dismisses it and passes the downloaded file to
 * onDownloadSuccess of the download starter captured at construction.
 */
package app.update.dialog2

import android.content.DialogInterface
import app.xupdate.XUpdateManager
import callback.DownloadListener
import app.xupdate.model.DownloadFile

class ForceDownloadListener(private val downloadFile: DownloadFile) : DialogInterface.OnClickListener {
    private val callback: DownloadListener = XUpdateManager.downloadStarter
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        callback.onDownloadSuccess(downloadFile)
    }
}
