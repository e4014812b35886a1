/*
 * Matches a picked media item when hasQrCode holds for the file at its real path.
 */
package com.book.find.page.topic

import com.frame.plank.extend.hasQrCode
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

object LocalMediaSelectFilter : (LocalMedia) -> Boolean {
    override fun invoke(item: LocalMedia): Boolean {
        return File(item.realPath)
            .hasQrCode()
    }
}
