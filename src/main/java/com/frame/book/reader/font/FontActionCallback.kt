/*
 * Once storage permission is granted, launches a coroutine in the fragment's lifecycle scope that
 * lets the user pick a ttf or otf file. The picked file's absolute path is then posted on the
 * LiveEventBus as EventUploadFont, the same way an uploaded font arrives. Because the coroutine
 * runs in lifecycleScope, it is cancelled when the fragment is destroyed.
 */
package com.frame.book.reader.font

import androidx.lifecycle.lifecycleScope
import app.event.EventUploadFont
import app.listener.PermissionCallback
import com.dorvilin.base.ext.tryLaunch
import com.frame.plank.filepicker.FilePickerHelper
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * "手机导入" of my fonts, once storage access is granted: the user picks a font file, which goes the
 * way an uploaded font goes (EventUploadFont: the page stores it and reloads its list).
 */
class FontActionCallback(private val fragment: FragmentSelectFontFromMy) : PermissionCallback {

    override fun onGranted() {
        fragment.lifecycleScope.tryLaunch {
            val helper = FilePickerHelper(fragment.getCommonActivity(), "选择字体", listOf("ttf", "otf"))
            // A cancelled pick or a failed copy gives null: nothing is added.
            val file = helper.pickFile("*/*", fragment.filePickerLauncher) ?: return@tryLaunch
            LiveEventBus.get(EventUploadFont::class.java).post(EventUploadFont(file.absolutePath))
        }
    }
}
