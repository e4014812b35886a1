package com.frame.book.page.webstore

import com.jeremyliao.liveeventbus.LiveEventBus
// The shelf page listens for BookTagEvent2 (book id, tag); the removal event is that type.
import app.event.BookTagEvent2 as UserCenterNavigateThree

class BookRemoveAction(private val helper: MoreActionHelper) :
    (MoreActionHelper.BookRef) -> Unit {
    /**
     * Posts the removal request on the event bus instead of deleting directly, then closes the
     * sheet; a null dialog is skipped.
     */
    override fun invoke(book: MoreActionHelper.BookRef) {
        val bookId = book.bookId
        val sourceTag = helper.sourceTag
        val event = LiveEventBus.get(UserCenterNavigateThree::class.java)
        event.post(UserCenterNavigateThree(bookId, sourceTag))
        val dialog = helper.dialog
        dialog?.dismiss()
    }
}
