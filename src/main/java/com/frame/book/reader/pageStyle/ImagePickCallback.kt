/*
 * Takes the first picked media item, turns it into a file, makes its absolute path the edited
 * style's picture background and redraws the style views; when safeGet yields no item, nothing
 * changes.
 */
package com.frame.book.reader.pageStyle

import com.dorvilin.base.ext.safeGet
import com.luck.picture.lib.entity.LocalMedia
import mediaext.toFile

class ImagePickCallback(private val fragment: FragmentEditPageStyle) : (List<LocalMedia>) -> Unit {
    override fun invoke(imageItems: List<LocalMedia>) {
        safeGet(0, imageItems)?.also { localMedia ->
            val cacheFile = localMedia.toFile()
            fragment.apply {
                viewModel.currentPageStyle.setPicBackground(cacheFile.absolutePath)
                updateStyleViews(viewModel.currentPageStyle)
            }
        }
    }
}
