/*
 * Wraps the AndroidX FileProvider with a fixed context and authority, so callers pass only the
 * file. The file must lie under a path that the provider's manifest entry declares.
 */
package com.dorvilin.base.permission

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Content URIs of the app's files under one provider authority (declared in the manifest), for
 * handing a file to another app such as the package installer.
 */
class FileProvider private constructor(private val context: Context, private val authority: String) {

    fun getUriForFile(file: File): Uri =
        androidx.core.content.FileProvider.getUriForFile(context, authority, file)

    companion object {
        @JvmStatic
        fun forAuthority(context: Context, authority: String): FileProvider = FileProvider(context, authority)
    }
}
