/*
 * Builds the rows of a file browser for one directory and binds each row to its icon, name and
 * text color. loadData records the directory as currentPath and the first one ever loaded as
 * rootPath. It optionally adds a ".." row pointing to the parent, then appends directories and
 * plain files, each group sorted by FileNameComparator and with dot-named entries dropped. convert
 * is called per row and greys out files whose extension is not in allowExtensions. The three icons
 * are decoded once per adapter from FragmentLauncher.
 */
package com.frame.plank.filepicker

import com.dorvilin.base.ext.FragmentLauncher
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.Items
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.plank.R
import com.frame.plank.databinding.PlankItemFileFilepickerBinding
import com.frame.plank.extend.setTextColorRes
import java.io.File
import java.util.ArrayList
import java.util.Collections

/**
 * A null or empty allowExtensions list leaves every file in the normal color; matching is exact
 * and case-sensitive, so "PDF" does not match "pdf".
 */
class FileAdapter(private val allowExtensions: List<String>? = null) :
    ItemViewBindingProvider<PlankItemFileFilepickerBinding, FileItem>() {
    companion object {
        const val DIR_ROOT = "."
        const val DIR_PARENT = ".."
    }

    private val upIcon = BitmapUtils.decodeDrawable(FragmentLauncher.upIcon)
    private val folderIcon = BitmapUtils.decodeDrawable(FragmentLauncher.folderIcon)
    private val fileIcon = BitmapUtils.decodeDrawable(FragmentLauncher.fileIcon)
    private var rootPath: String? = null
    var currentPath: String? = null
        private set

    /**
     * Returns null for a null path; otherwise each call replaces currentPath, so the rows describe
     * the most recently loaded directory.
     */
    fun loadData(path: String?): Items? {
        if (path == null) {
            return null
        }
        val items = ArrayList<FileItem>()
        // Only the first loaded path becomes rootPath; later navigation leaves it unchanged.
        if (rootPath == null) {
            rootPath = path
        }
        this.currentPath = path
        // At PathAdapter.sdCardDirectory no ".." row is added; any other path, even "/", gets one.
        if (this.currentPath != PathAdapter.sdCardDirectory) {
            val it: FileItem = FileItem().apply {
                setDirectory(true)
                setIcon(upIcon)
                setName(DIR_PARENT)
                setSize(0L)
                // File.parent is null for a root path such as "/", which gives the ".." row an
                // empty path.
                setPath(File(currentPath!!).parent ?: "")
            }
            items.add(it)
        }
        val value = this.currentPath
        if (value == null) {
            return null
        }
        val files = getFile(value)
        val dirs = getDirs(value, emptyArray())
        // directories come before files
        val allFiles = dirs + files
        for (file in allFiles) {
            if (file == null) {
                continue
            }
            // Names starting with a dot, such as ".git", are skipped for both directories and
            // files.
            if (!file.name.startsWith(".")) {
                val item = FileItem()
                if (file.isDirectory) {
                    item.setDirectory(true)
                    item.setIcon(folderIcon)
                    item.setSize(0L)
                } else {
                    item.setDirectory(false)
                    item.setIcon(fileIcon)
                    // Directories report size 0; only files carry their byte length.
                    item.setSize(file.length())
                }
                item.setName(file.name)
                item.setPath(file.absolutePath)
                items.add(item)
            }
        }
        return Items().apply {
            addAll(items)
        }
    }

    private fun getFile(path: String): Array<File> {
        val list: MutableList<File> = ArrayList()
        val curFile = File(path)
        if (!curFile.isDirectory) {
            return emptyArray()
        }
        // listFiles returns null for an unreadable directory, which becomes an empty result rather
        // than an exception.
        val files: Array<File> = curFile.listFiles(FileTypeFilter(null)) ?: return emptyArray()
        for (file in files) {
            list.add(file.absoluteFile)
        }
        Collections.sort(list, BitmapUtils.FileNameComparator())
        return list.toTypedArray()
    }

    private fun getDirs(path: String, excludeNames: Array<String>): Array<File> {
        val list: MutableList<File> = ArrayList()
        val curFile = File(path)
        if (!curFile.isDirectory) {
            return emptyArray()
        }
        val dirs: Array<File> = curFile.listFiles(DirectoryFilter()) ?: return emptyArray()
        for (dir in dirs) {
            val file = dir.absoluteFile
            if (!excludeNames.joinToString().contains(file.name)) {
                list.add(file)
            }
        }
        Collections.sort(list, BitmapUtils.FileNameComparator())
        return list.toTypedArray()
    }

    override fun convert(
        helper: MultiItemViewBindingHolder<PlankItemFileFilepickerBinding>,
        viewBinding: PlankItemFileFilepickerBinding,
        item: FileItem,
        position: Int
    ) {
        viewBinding.imageView.setImageDrawable(item.getIcon())
        viewBinding.textView.text = item.getName()
        if (item.isDirectory()) {
            viewBinding.textView.setTextColorRes(R.color.plank_app_text_h1_color)
        } else {
            if (allowExtensions != null) {
                if (allowExtensions.isEmpty()) {
                    viewBinding.textView.setTextColorRes(R.color.plank_app_text_h1_color)
                } else {
                    // The extension is everything after the last dot of the full path:
                    // "/sd/report.pdf" gives "pdf", while a path without any dot yields the
                    // placeholder "ext".
                    val extension = item.getPath()
                        .let {
                            var index = it.lastIndexOf('.')
                            if (index >= 0) {
                                it.substring(index + 1)
                            } else "ext"
                        }
                    if (!allowExtensions.contains(extension)) {
                        viewBinding.textView.setTextColorRes(R.color.plank_app_text_h3_color)
                    } else {
                        viewBinding.textView.setTextColorRes(R.color.plank_app_text_h1_color)
                    }
                }
            } else {
                viewBinding.textView.setTextColorRes(R.color.plank_app_text_h1_color)
            }
        }
    }
}
