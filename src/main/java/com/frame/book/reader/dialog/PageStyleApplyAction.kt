/*
 * Deferred action that calls selector.select with the page style and position captured at
 * construction.
 */
package com.frame.book.reader.dialog

import com.frame.book.reader.pageStyle.PageStyle

class PageStyleApplyAction(
    private val selector: PageStyleSelector,
    private val item: PageStyle,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        selector.select(item, position)
    }
}
