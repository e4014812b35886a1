/*
 * Wraps FontDownloadCoroutine as a suspend call: its callback replaces the result. If it has not
 * called back by the time the call returns, the font passed in is returned unchanged.
 */
package com.frame.book.reader.dialog

import android.app.ProgressDialog
import com.frame.book.reader.font.FontData
import java.io.File

/**
 * Downloads the font's file into [file] while this dialog shows the progress, and gives the font
 * back; after a successful download its local_path points at the file and the path is stored
 * under the font's name.
 */
suspend fun ProgressDialog.downloadFontFile(
  font: FontData,
  file: File,
  helper: OnlineFontDialogHelper,
): FontData {
  var result = font
  FontDownloadCoroutine(this, font, file, helper) { result = it }()
  return result
}
