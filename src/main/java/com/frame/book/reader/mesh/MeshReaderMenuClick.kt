/*
 * Closes the reading menu and then opens the download dialog when the download button is clicked.
 */
package com.frame.book.reader.mesh

import android.widget.ImageView
import com.frame.book.reader.dialog.DownloadDialog

/**
 * Mesh 阅读页下载按钮点击逻辑
 */
internal class MeshReaderMenuClick(private val reader: ActivityMeshReader) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        reader.hideReadMenu()
        DownloadDialog(reader).show()
    }
}
