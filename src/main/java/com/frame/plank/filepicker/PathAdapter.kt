/*
 * Splits a folder path into segments for the path bar and draws each one as a row: the first bare,
 * the rest with an arrow prefix.
 */
package com.frame.plank.filepicker

import android.os.Environment
import com.dorvilin.ui.adapter.multi.MultiItemViewHolder
import com.dorvilin.ui.adapter.multi.SimpleItemViewProvider
import com.frame.plank.R

/**
 * The picker's path bar: one row per folder from the root down to the folder shown.
 */
class PathAdapter : SimpleItemViewProvider<String>() {
    companion object {
        /**
         * The shared storage folder, where the picker opens; the file list shows no ".." there.
         */
        val sdCardDirectory: String
            get() = Environment.getExternalStorageDirectory().absolutePath
    }

    override val itemLayoutId: Int = R.layout.plank_item_path_filepicker

    /**
     * The path's folders in order, the first being the shared storage folder when [path] lies
     * in it, else "/".
     */
    fun updatePath(path: String): List<String> {
        val root = if (path.startsWith(sdCardDirectory)) sdCardDirectory else "/"
        // With shared storage at S, S/Books/a gives [S, Books, a], and /data/x gives [/, data, x].
        // Empty pieces from doubled or trailing slashes are dropped.
        return listOf(root) + path.removePrefix(root).split('/').filter { it.isNotEmpty() }
    }

    override fun convert(holder: MultiItemViewHolder, item: String, position: Int) {
        // Only the root row goes without the "> " separator, so the rows read as one breadcrumb.
        holder.setText(R.id.textView, if (position == 0) item else "> $item")
    }
}
