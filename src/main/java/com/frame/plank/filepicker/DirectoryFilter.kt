/*
 * A FileFilter for listFiles that keeps only directories, for folder rows.
 */
package com.frame.plank.filepicker

import java.io.File
import java.io.FileFilter

/**
 * Lets folders through, no files.
 */
class DirectoryFilter : FileFilter {
    override fun accept(file: File): Boolean = file.isDirectory
}
