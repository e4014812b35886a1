/*
 * Shows a loading indicator while adding the reader's open web book to the store, refreshes the
 * mesh book service only when the add succeeds, then exits the reader.
 */
package com.frame.book.reader.web

import app.util2.AppServices

internal class AddBookInStoreTask(
    private val reader: ActivityWebReader,
) {

    suspend fun run() {
        reader.showLoading()
        val ret = AppServices.getWebBookService().addBook(
            reader.viewModel.openWebBook!!.webBook()
        )
        if (ret) {
            AppServices.getMeshBookService().refresh()
        }
        reader.dismissLoading()
        reader.exitReader()
    }

}
