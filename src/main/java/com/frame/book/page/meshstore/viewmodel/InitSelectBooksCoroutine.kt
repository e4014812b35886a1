/*
 * Fills selectedBooks from a comma-separated id list, keyed by id.
 */
package com.frame.book.page.meshstore.viewmodel

import com.frame.plank.bean.BookShelfData
import app.util2.AppServices
import text.StringUtils

internal suspend fun SelectFromStoreViewModel.initSelectBooks(ids: String) {
    // Blank pieces are dropped, so "a,,b" looks up only a and b.
    ids.split(",").filter { StringUtils.isNotBlank(it) }.forEach {
        val selectBook: BookShelfData? = AppServices.getMeshBookService().findBook(it)
        // Ids the book service cannot find are skipped.
        if (selectBook != null) {
            selectedBooks[it] = selectBook
        }
    }
}
