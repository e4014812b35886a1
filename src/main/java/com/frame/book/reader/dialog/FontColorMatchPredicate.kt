/*
 * Tests whether a page style uses the same font color as the reader's current page style by
 * comparing their color strings.
 */
package com.frame.book.reader.dialog

import com.frame.book.reader.pageStyle.PageStyle

internal class FontColorMatchPredicate(private val helper: PageStyleDialogHelper) :
    (PageStyle) -> Boolean {
    override fun invoke(listItem: PageStyle): Boolean {
        val currentFontColor =
            helper.reader.pageLoader().mCurrentPageStyle.fontColorString()
        val listItemColor = listItem.fontColorString()
        // Letter case is ignored, so "#FFAA00" and "#ffaa00" count as the same color.
        return listItemColor.equals(currentFontColor, ignoreCase = true)
    }
}
