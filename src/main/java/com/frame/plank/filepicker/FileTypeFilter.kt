/*
 * Keeps regular files whose extension matches one of the given types exactly, so with types [txt],
 * a.txt passes but a.TXT does not.
 */
package com.frame.plank.filepicker

import java.io.File
import java.io.FileFilter

/**
 * Lets files through, no folders: with [types] given, only those whose extension (after the last
 * dot) is one of them; with none, every file.
 */
class FileTypeFilter(private val types: Array<String>?) : FileFilter {
    override fun accept(file: File): Boolean =
        file.isFile && (types.isNullOrEmpty() || file.extension in types)
}
