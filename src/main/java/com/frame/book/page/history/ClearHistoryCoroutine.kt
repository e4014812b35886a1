/*
 * Clears all read history, then posts a fresh timestamp to reloadSignal to notify its observers.
 */
package com.frame.book.page.history

import app.util2.AppServices

class ClearHistoryCoroutine constructor(
    private val model: ReadHistoryViewModel
) {

    suspend fun run() {
        AppServices.getBookService().clearReadHistory()

        model.reloadSignal.postValue(System.currentTimeMillis())
    }
}
