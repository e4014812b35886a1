/*
 * Keeps the change-source view model's sources in step with the database search flow, narrowed by
 * currentIndex unless it is -1; collect suspends while the flow keeps emitting.
 */
package com.frame.fengshen.fragment.bookdetail

import com.brivotor.frame.data.appDb

internal suspend fun ChangeBookSourceViewModel.observeChangeSourceCoroutine() {
    // -1 selects the query without an index argument.
    if (currentIndex != -1) {
        appDb.searchBookDao.getChangeSourceSearchFlow(bookTitle, bookAuthor, currentIndex)
            .collect {
                updateSources(it)
            }
    } else {
        appDb.searchBookDao.getChangeSourceSearchFlow(bookTitle, bookAuthor)
            .collect {
                updateSources(it)
            }
    }
}
