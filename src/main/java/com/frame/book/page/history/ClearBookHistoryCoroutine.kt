package com.frame.book.page.history

import common.AppServices

class ClearBookHistoryCoroutine constructor(private val bookId: String,
                                            private val model: ReadHistoryViewModel) {
    suspend fun run() {
        AppServices.bookService().deleteBookReadHistory(bookId)
        // Posting the current time gives a new value on each call, so observers reload after the
        // deletion.
        model.reloadSignal.postValue(System.currentTimeMillis())
    }
}
