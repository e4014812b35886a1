/*
 * Filters picked media by running hasQrCode on the file at each item's real path.
 */
package com.book.find.page.topic

import com.frame.plank.extend.hasQrCode
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

object LocalMediaFilter : (LocalMedia) -> Boolean {
    override fun invoke(item: LocalMedia): Boolean {
        return File(item.realPath)
            .hasQrCode()
    }
}
