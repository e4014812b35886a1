package com.book.find.page.forum.send

import app.AppServices
import text.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetSelectBooksCoroutine(private val ids: String,
                              private val model: SendPostViewModel,
                              private val callBack: () -> Unit) {

    suspend fun run() {
        // For "3,x,,7", only 3 and 7 pass the filter, and books missing from the shelf are
        // skipped.
        ids.split(",")
            .filter {
                StringUtils.isPositiveInt(it)
            }
            .forEach {
                AppServices.getBookShelf().findBook(it)?.let {
                    model.getSelectBooks().add(it)
                }
            }
        // The callback runs on the main thread because it may touch views.
        withContext(Dispatchers.Main) {
            callBack()
        }
    }
}
