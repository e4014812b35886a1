/*
 * Toggles a book's top mark by posting an event on LiveEventBus instead of changing the book here.
 * Marked books post BookTagSyncEvent and others post BookTagEvent. Both events carry the book UUID
 * and the dialog's group id, with nulls turned into empty strings, and the dialog is dismissed
 * afterwards.
 */
package com.frame.book.page.meshstore.dialog

import app.event.BookTagEvent
import app.event.BookTagSyncEvent
import com.frame.plank.bean.BookShelfData
import com.jeremyliao.liveeventbus.LiveEventBus

class ToggleTopBookAction(private val dialog: MeshBookMoreActionDialog) :
    kotlin.Function1<BookShelfData, kotlin.Unit> {
    override fun invoke(book: BookShelfData) {
        if (book.isTopMarked) {
            val event = BookTagSyncEvent(book.bookUUID ?: "", dialog.groupId ?: "")
            LiveEventBus.get(BookTagSyncEvent::class.java).post(event)
            dialog.moreActionDialog?.dismiss()
        } else {
            val event = BookTagEvent(book.bookUUID ?: "", dialog.groupId ?: "")
            LiveEventBus.get(BookTagEvent::class.java).post(event)
            dialog.moreActionDialog?.dismiss()
        }
    }
}
