/*
 * Holds the metadata of a file chosen by uri, and fromUri builds it. Content uris are read through
 * DocumentFile, and uris with host downloads are first mapped through DownloadManager to their
 * local uri. Other uris are read as a path on disk. fromUri always sets isDirectory to false.
 */
package com.frame.home.page.home

import android.app.DownloadManager
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.documentfile.provider.DocumentFile
import com.dorvilin.base.rxhttp.parse.isContentScheme
import app.AppHolder
import java.io.File

data class FileInfo(
    val name: String,
    val isDirectory: Boolean,
    val length: Long,
    val lastModified: Long,
    val uri: Uri,
){
    override fun toString(): String {
        return if(uri.isContentScheme())
            uri.toString()
        else
            uri.path!!
    }

    companion object Factory {
        fun fromUri(uri: Uri): FileInfo {
            return if (uri.isContentScheme()){
                // For host downloads, the last path segment must parse as a download id. For
                // example, a uri ending in /42 queries id 42. With no matching row, the original
                // uri is used.
                val documentFile = if (uri.host=="downloads") {
                    // Resolve the download id to the file's local uri
                    val query=DownloadManager.Query().setFilterById(uri.lastPathSegment!!.toLong())
                    ContextCompat.getSystemService(AppHolder.application,DownloadManager::class.java)!!.query(query).use {cursor->
                        if (cursor.moveToFirst()) {
                            val realUri=cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                            DocumentFile.fromSingleUri(AppHolder.application, realUri.toUri())!!
                        } else {
                            DocumentFile.fromSingleUri(AppHolder.application, uri)!!
                        }
                    }
                } else {
                    DocumentFile.fromSingleUri(AppHolder.application, uri)!!
                }
                // The stored uri is documentFile.uri, which for a resolved download is the local
                // uri and not the one passed in.
                FileInfo(
                    name = documentFile.name ?: "",
                    isDirectory = false,
                    length = documentFile.length(),
                    lastModified = documentFile.lastModified(),
                    uri = documentFile.uri
                )
            } else {
                // The path is read directly, and length and lastModified come from File even if
                // nothing exists at that path.
                val file = File(uri.path!!)
                FileInfo(
                    name = file.name,
                    isDirectory = false,
                    length = file.length(),
                    lastModified = file.lastModified(),
                    uri = uri
                )
            }
        }
    }
}
