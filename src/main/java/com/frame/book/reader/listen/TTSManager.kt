/*
 * Ties the reader activity to the one progress dialog that the show, dismiss and download
 * functions all work on.
 */
package com.frame.book.reader.listen

import android.app.ProgressDialog
import com.frame.book.reader.ActivityBaseReader

class TTSManager(val activity: ActivityBaseReader) {

    /**
     * Built on first access and then reused for every later call.
     */
    val progressDialog by lazy {
        ProgressDialog(activity).apply {
            // 点击返回键不消失
            setCancelable(false)
        }
    }
}
