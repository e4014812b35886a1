/*
 * Starts the offline speech engine download from the listen dialog. It creates a TTSManager for
 * the reader on first use and keeps it on the dialog, so later calls reuse the same instance. With
 * no network connection it only shows a toast. Otherwise it shows a progress dialog, runs
 * downloadTts on the main dispatcher within the activity's lifecycle scope, and dismisses the
 * progress dialog in the onFinally hook.
 */
package com.frame.book.reader.dialog

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.ScopedJob
import com.dorvilin.base.utils.NetUtils
import com.frame.book.reader.listen.TTSManager
import com.frame.book.reader.listen.dismissProgressDialog
import com.frame.book.reader.listen.downloadTts
import com.frame.book.reader.listen.showProgressDialog
import kotlinx.coroutines.Dispatchers
import com.frame.plank.R
import app.util.DimenUtils
import app.util.ToastManager

internal class OfflineTtsDownloadAction(private val dialog: BookListenDialog) : () -> Unit {
    override fun invoke() {
        if (dialog.voiceListDialogHolder == null) {
            dialog.voiceListDialogHolder = TTSManager(dialog.reader)
        }
        dialog
            .voiceListDialogHolder?.let {
                if (!NetUtils.isConnected()) {
                    ToastManager.getInstance()
                        .showToast(Toast.LENGTH_SHORT, DimenUtils.getString(R.string.plank_network_error))
                } else {

                    showProgressDialog(it)
                    ScopedJob.Factory.create(it.activity.lifecycleScope, Dispatchers.Main) {
                        downloadTts(it)
                    }.onFinally {
                        dismissProgressDialog(it)
                    }
                }
            }
    }

}
