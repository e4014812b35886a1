package com.book.find.page.forum.send

import com.frame.plank.extend.isValidImage
import com.luck.picture.lib.entity.LocalMedia
import media.toFile

class MediaValidityFilter : (LocalMedia) -> Boolean {
    /**
     * Keeps only media whose file passes isValidImage.
     */
    override fun invoke(it: LocalMedia): Boolean = it.toFile().isValidImage()
}
