/*
 * Builds the paint for chapter body text: anti-aliased, sized from PageLayout.textSize, and given
 * the chosen font file when it is not a system font and the file exists.
 */
package com.frame.book.reader.manager

import android.graphics.Typeface
import android.text.TextPaint

object ContentPaintFactory : () -> TextPaint {

    override fun invoke(): TextPaint {
        val textPaint = TextPaint().also { p ->
            p.textSize = PageLayout.textSize.toFloat()
            p.isAntiAlias = true
            val fonts =ReadSettingManager.font!!

            if(!fonts.isSystemFont()){
                if (fonts.isExist()) {
                    // If the font file cannot be loaded, the error is swallowed and the paint
                    // keeps its default typeface.
                    runCatching {
                        val typeface = Typeface.createFromFile(fonts.getLocalPath())
                        p.typeface = typeface
                    }
                }
            }
        }
        return textPaint
    }
}
