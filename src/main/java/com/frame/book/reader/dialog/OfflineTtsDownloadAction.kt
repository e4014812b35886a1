package com.frame.book.reader.dialog

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.ScopedJob
import com.dorvilin.base.utils.NetUtils
import com.frame.book.reader.listen.DismissProgressDialogCoroutine
import com.frame.book.reader.listen.ShowProgressDialogCoroutine
import com.frame.book.reader.listen.TtsDownloadCoroutine
import com.frame.book.reader.listen.TtsManager
import com.frame.plank.R
import app.util.DimenUtils
import app.util.ToastManager

internal class OfflineTtsDownloadAction(private val dialog: BookListenDialog) : () -> Unit {
    override fun invoke() {
        // The TtsManager is created only on the first confirm and reused afterwards.
        if (dialog.voiceListDialogHolder == null) {
            dialog.voiceListDialogHolder = TtsManager(dialog.reader)
        }
        dialog
            .voiceListDialogHolder?.let {
                // Without a network, only a toast is shown and nothing is launched.
                if (!NetUtils.isConnected()) {
                    ToastManager.getInstance()
                        .showToast(Toast.LENGTH_SHORT, DimenUtils.getString(R.string.plank_network_error))
                } else {

                    // Runs in the activity's lifecycleScope. The progress dialog is shown on start
                    // and dismissed on completion.
                    val job = ScopedJob.Factory.launch(
                        it.activity.lifecycleScope,TtsDownloadCoroutine(it),2
                    )
                    ScopedJob.onStart(job, ShowProgressDialogCoroutine(it))
                    ScopedJob.onCompletion(job, DismissProgressDialogCoroutine(it))
                }
            }
    }

}
