/*
 * Closes the download progress dialog, drops UpdateDialog's reference so the next show builds a
 * new one, and cancels and clears the current request.
 */
package app.update.dialog2

import android.content.DialogInterface
import app.xupdate.XUpdateManager

class CancelClickListener(val update: UpdateDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        dialogInterface?.dismiss()
        update.progressDialog = null
        val request = XUpdateManager.currentRequest
        request?.cancel()
        XUpdateManager.currentRequest = null
    }
}
