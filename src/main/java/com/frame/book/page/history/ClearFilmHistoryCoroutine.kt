/*
 * Deletes the read history for one film URL, then posts the current time to reloadSignal to notify
 * its observers.
 */
package com.frame.book.page.history

import app.util2.AppServices

class ClearFilmHistoryCoroutine constructor(private val filmUrl: String,
                                            private val model: ReadHistoryViewModel) {
    suspend fun run() {
        AppServices.getBookService().deleteFilmReadHistory(filmUrl)
        model.reloadSignal.postValue(System.currentTimeMillis())
    }
}
