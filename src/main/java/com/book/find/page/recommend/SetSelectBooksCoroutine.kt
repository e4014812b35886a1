/*
 * Appends the books found for comma-separated ids to the view model's items, then runs the
 * callback on the main thread.
 */
package com.book.find.page.recommend

import app.util2.AppServices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import text.StringUtils

class SetSelectBooksCoroutine(
    private val ids: String,
    private val model: SendRecommendViewModel,
    private val callBack: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        for (startsWith: String in ids.split(",").filter { input: String -> StringUtils.isNotEmpty(input) })
            // An id with no result, or a null service, adds nothing and is skipped.
            AppServices.getMeshBookService()?.findBook(startsWith)?.let { model.items.add(it) }

        // Only the callback moves to Main; the lookups run on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            callBack.invoke()
        }
    }
}
