package com.frame.book.page.history

import common.AppServices

class ClearHistoryCoroutine constructor(
    private val model: ReadHistoryViewModel
) {

    suspend fun run() {
        AppServices.bookService().clearReadHistory()

        // Posted only after clearReadHistory returns; a thrown error skips the reload.
        model.reloadSignal.postValue(System.currentTimeMillis())
    }
}
