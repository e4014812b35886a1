/*
 * Predicate that is true when a page style's background value equals that of the style the
 * reader's page view currently shows.
 */
package com.frame.book.reader.image

import text.StringUtils
import com.frame.book.reader.pageStyle.PageStyle

class BackgroundColorMatcher(private val helper: PageStyleHelper) : (PageStyle) -> Boolean {
    override fun invoke(style: PageStyle): Boolean = StringUtils.isEqual(
        style.colorBackgroundValue(),
        helper.reader.binding.pageView.getPageStyle().colorBackgroundValue()
    )
}
