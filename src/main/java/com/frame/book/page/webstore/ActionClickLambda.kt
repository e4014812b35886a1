/*
 * Binds an action item to a book so a layout click runs its onClick, ignoring the clicked view.
 */
package com.frame.book.page.webstore

import android.widget.LinearLayout

class ActionClickLambda(val actionView : MoreActionHelper.ActionItem,  val book: MoreActionHelper.BookRef
): (LinearLayout) -> Unit{
    override fun invoke(view: LinearLayout) {
        actionView.onClick(book)
    }
}
