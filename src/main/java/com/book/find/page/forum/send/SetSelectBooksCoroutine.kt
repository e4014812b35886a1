package com.book.find.page.forum.send

import app.util2.AppServices
import text.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetSelectBooksCoroutine(private val ids: String,
                              private val model: SendPostViewModel,
                              private val callBack: () -> Unit) {

    suspend fun run() {
        // The picker answers the shelf's book UUIDs (md5 text, never a number): empty parts are
        // skipped.
        ids.split(",")
            .filter {
                StringUtils.isNotEmpty(it)
            }
            .forEach {
                AppServices.getMeshBookService().findBook(it)?.let {
                    model.getSelectBooks().add(it)
                }
            }
        // The callback runs on the main thread because it may touch views.
        withContext(Dispatchers.Main) {
            callBack()
        }
    }
}
