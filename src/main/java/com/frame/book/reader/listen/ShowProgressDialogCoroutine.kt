/*
 * Sets the download message on the shared dialog and shows it, ignoring failures.
 */
package com.frame.book.reader.listen

fun showProgressDialog(manager: TTSManager) {
    kotlin.runCatching {
        manager.progressDialog.setMessage("正在下载...")
        manager.progressDialog.show()
    }
}
