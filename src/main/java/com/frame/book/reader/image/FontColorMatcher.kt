/*
 * Predicate that is true when a page style's font color string equals that of the style the
 * reader's page view currently shows.
 */
package com.frame.book.reader.image

import text.StringUtils
import com.frame.book.reader.pageStyle.PageStyle

class FontColorMatcher(private val helper: PageStyleHelper) : (PageStyle) -> Boolean {
    override fun invoke(style: PageStyle): Boolean = StringUtils.isEqual(
        style.fontColorString(),
        helper.reader.binding.pageView.getPageStyle().fontColorString()
    )
}
