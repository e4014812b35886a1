package com.book.find.page.recommend

import common.AppServices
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

        // Blank or invalid entries from the comma list are dropped, so "a,,b" looks up only a and
        // b.
        for (startsWith: String in ids.split(",").filter { input: String -> StringUtils.isValid(input) })
            // Ids with no shelf book are skipped silently; duplicates in the list add the same
            // book twice.
            AppServices.bookShelf().findBook(startsWith)?.let { model.items.add(it) }

        // The callback runs on the main thread, so it may touch views after the lookups finish.
        withContext(Dispatchers.Main) {
            callBack.invoke()
        }
    }
}
