/*
 * Pairs a picked document's content address with a readable name and a directory flag. fromUri
 * queries the content resolver for the display name. It falls back to the address's last path
 * segment when the query throws, finds no row or yields null, and ends with an empty name if
 * neither exists.
 */
package com.brivotor.frame.utils

import android.net.Uri
import android.provider.OpenableColumns
import app.AppHolder

/**
 * A document the user picked with the system picker (FilePickerContract): its display name and its
 * content address, which the callers open through the content resolver.
 */
data class FileDoc(val name: String, val isDir: Boolean, val uri: Uri) {

    companion object {
        /**
         * The name is the provider's display name, else the last segment of the address.
         */
        fun fromUri(uri: Uri, isDir: Boolean): FileDoc {
            // runCatching swallows any query failure so naming never stops the pick; use closes
            // the cursor.
            val name = runCatching {
                AppHolder.application.contentResolver
                    .query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                    ?.use { if (it.moveToFirst()) it.getString(0) else null }
            }.getOrNull() ?: uri.lastPathSegment.orEmpty()
            return FileDoc(name, isDir, uri)
        }
    }
}
