/*
 * Reads one file path through the app's content resolver; the cursor closes on every exit,
 * including the early null returns.
 */
package com.blankj.utilcode.util

import android.net.Uri
import app.AppHolder
import java.io.File

/**
 * Resolves a content uri to the file behind it, from the `_data` column of the row the query
 * finds.
 */
object j_2 {

  /**
   * The file of the first row [uri] answers with [selection] and [selectionArgs]; null when no row
   * or no path is found.
   */
  @JvmStatic
  fun a(uri: Uri, selection: String?, selectionArgs: Array<String?>?): File? {
    val cursor = AppHolder.application.contentResolver.query(uri, arrayOf("_data"), selection, selectionArgs, null)
      ?: return null
    cursor.use {
      if (!it.moveToFirst()) return null
      val index = it.getColumnIndex("_data")
      // getColumnIndex answers -1 when the provider lacks _data, which ends in null.
      if (index < 0) return null
      val path = it.getString(index) ?: return null
      return File(path)
    }
  }
}
