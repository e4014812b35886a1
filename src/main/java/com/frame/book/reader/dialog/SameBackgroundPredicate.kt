/*
 * Matches a page style whose background colour value equals the reader's current page style's
 * value, compared with StringUtils.isEqual.
 */
package com.frame.book.reader.dialog

import com.frame.book.reader.pageStyle.PageStyle
import text.StringUtils

class SameBackgroundPredicate(private val helper: PageStyleDialogHelper) : (PageStyle) -> Boolean {
    override fun invoke(it: PageStyle): Boolean {
        return StringUtils.isEqual(
            it.colorBackgroundValue(),
            helper.reader.pageLoader().mCurrentPageStyle.colorBackgroundValue()
        )
    }
}
