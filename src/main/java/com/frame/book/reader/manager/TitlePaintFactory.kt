/*
 * Builds the chapter-title paint, sized from PageLayout.titleTextSize when it is first created and
 * drawn with fill-and-stroke. A non-system font whose file exists is loaded from disk; otherwise
 * the default bold typeface is used.
 */
package com.frame.book.reader.manager

import android.graphics.Paint
import android.graphics.Typeface

object TitlePaintFactory : () -> Paint {
    override fun invoke(): Paint {
        val paint = Paint().also { p ->
            p.textSize = PageLayout.titleTextSize.toFloat()
            p.style = Paint.Style.FILL_AND_STROKE
            p.isAntiAlias = true
            val fonts = ReadSettingManager.font!!
            val isSys = fonts.isSystemFont()
            val exists = if(!isSys)fonts.isExist()else false
            val file = exists
            if (file) {
                // If loading that file throws, the paint keeps its plain default typeface rather
                // than the bold one.
                runCatching {
                    val typeface = Typeface.createFromFile(fonts.getLocalPath())
                    p.typeface = typeface
                }
            } else p.typeface = Typeface.DEFAULT_BOLD
        }
        return paint
    }
}
