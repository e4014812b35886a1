/*
 * Deletes one book's read history, then posts the current time to reloadSignal so each call
 * reaches its observers as a new value.
 */
package com.frame.book.page.history

import app.util2.AppServices

class ClearBookHistoryCoroutine constructor(private val bookId: String,
                                            private val model: ReadHistoryViewModel) {
    suspend fun run() {
        AppServices.getBookService().deleteBookReadHistory(bookId)
        model.reloadSignal.postValue(System.currentTimeMillis())
    }
}
