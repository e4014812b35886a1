/*
 * Applies a page style to the reader by wrapping the style's background bitmap in a drawable and
 * setting it as the root layout's background.
 */
package com.frame.book.reader.image

import android.graphics.drawable.BitmapDrawable
import com.frame.book.reader.pageStyle.PageStyle

class PageStyleAction(
    private val reader: ActivityImageReader
) : Function1<PageStyle,Unit> {

    override fun invoke(pageStyle: PageStyle) {
        val drawable = BitmapDrawable(pageStyle.bgBitmap())
        reader.viewBinding.clRoot.background = drawable
    }
}
