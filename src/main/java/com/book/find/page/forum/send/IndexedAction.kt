/*
 * Route result listener that acts only for index 2 and a result carrying a PageStyle extra. It
 * casts target to ReaderHolder and applies the style to that reader's page view;
 * ReaderFlags.dismissAfterSelect forces one apply even for the same style.
 */
package com.book.find.page.forum.send

import app.router.ResultListener
import app.router.RouteResult
import com.frame.book.reader.image.ReaderHolder
import com.frame.book.reader.pageStyle.PageStyle
import flags.ReaderFlags

/**
 * The answer of a page opened for a result, told apart by [index] (written from its one caller): index 2 is
 * the comic reader's "more settings" sheet opening the page-style manager (SettingMoreBinder), whose chosen
 * PageStyle goes onto the comic's pages, as the text reader's sheet does with its own (UserHomeCallbacks).
 */
class IndexedAction(private val target: Any, private val index: Int) : ResultListener {
    override fun onResult(result: RouteResult) {
        // Other indices and results without the style extra are ignored.
        if (index != 2 || !result.hasAllExtras(PageStyle.Key)) return
        val style = result.data.getParcelableExtra<PageStyle>(PageStyle.Key) ?: return
        // At index 2, target must be a ReaderHolder; any other object makes this cast throw.
        val pageView = (target as ReaderHolder).reader.binding.pageView
        // A pending change always applies the style and clears the flag; otherwise only a new style is set.
        if (ReaderFlags.dismissAfterSelect) {
            pageView.applyPageStyle(style)
            ReaderFlags.dismissAfterSelect = false
        } else if (pageView.pageStyle != style) {
            pageView.applyPageStyle(style)
        }
    }
}
