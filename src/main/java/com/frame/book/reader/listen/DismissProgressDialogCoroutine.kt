/*
 * Hides the shared progress dialog, ignoring any exception from dismiss.
 */
package com.frame.book.reader.listen

fun dismissProgressDialog(manager: TTSManager) {
    kotlin.runCatching {
        manager.progressDialog.dismiss()
    }
}
