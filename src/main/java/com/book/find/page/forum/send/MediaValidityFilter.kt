package com.book.find.page.forum.send

import com.frame.plank.extend.hasQrCode
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

class MediaValidityFilter : (LocalMedia) -> Boolean {
    /**
     * True for a picture that holds a QR code, which may not be posted.
     */
    override fun invoke(it: LocalMedia): Boolean = File(it.realPath).hasQrCode()
}
