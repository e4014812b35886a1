/*
 * Mirrors download progress into the dialog by setting its maximum from the total size and its
 * current value from the received size.
 */
package com.frame.book.reader.dialog

import android.app.ProgressDialog
import app.model.Progress

/*
* 字体下载
* */
internal class FontDownloadProgressCoroutine(
    private val progressDialog: ProgressDialog
) : suspend (Progress) -> Unit {
    override suspend fun invoke(progress: Progress) {

        progressDialog.max = progress.totalSize.toInt()
        progressDialog.progress = progress.currentSize.toInt()
    }
}
