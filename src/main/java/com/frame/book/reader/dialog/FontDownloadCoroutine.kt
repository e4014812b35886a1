/*
 * Downloads a font file while a progress dialog is shown, then records where the file ended up.
 * The request goes through GlobalErrorHandler and is streamed to the target file, with
 * FontDownloadProgressCoroutine updating the dialog. The path from the first emitted item is taken
 * as the result. On success, that path is saved as the font's setting, written to font.local_path
 * and passed to the success callback. On failure, a toast is shown instead. Both branches close
 * the dialog and remove the entry keyed by the font URL from the helper's map.
 */
package com.frame.book.reader.dialog

import android.app.ProgressDialog
import android.widget.Toast
import com.dorvilin.base.rxhttp.parse.toDownloadFlow
import com.frame.book.reader.font.FontData
import com.frame.book.reader.manager.ReadSettingManager
import errors.GlobalErrorHandler
import app.util.ToastManager
import java.io.File
import kotlinx.coroutines.flow.first

internal class FontDownloadCoroutine(
    private val progressDialog: ProgressDialog,
    private val font: FontData,
    private val file: File,
    private val helper: OnlineFontDialogHelper,
    private val success: (FontData) -> Unit
) {
    suspend operator fun invoke() {
        progressDialog.show()
        // runCatching turns any thrown error into a failure result, so the dialog is still closed.
        val result = runCatching {

            val request = GlobalErrorHandler.get(font.down_url ?: "")
            val download = request.toDownloadFlow(
                file,
                FontDownloadProgressCoroutine(progressDialog)
            )
            download.first().path
        }

        result.onFailure {
            progressDialog.cancel()
            ToastManager.getInstance().showToast(Toast.LENGTH_SHORT, "下载失败")
            (helper.lazyHelper.value as MutableMap<String?, String>).remove(font.down_url)
        }

        result.onSuccess {
            val filePath = it
            ReadSettingManager.putFontProperty(font.font_name, filePath ?: "")
            progressDialog.cancel()
            (helper.lazyHelper.value as MutableMap<String?, String>).remove(font.down_url)
            font.local_path = filePath ?: ""
            success(font)
        }
    }
}
