/*
 * Loads the stored JSON detail for the row's book id, parses it into a WebBookBean and passes it
 * to the web book service to read. Empty JSON or a null parse result does nothing.
 */
package com.frame.book.page.download.provider

import app.util2.AppServices
import app.util.JsonUtils
import com.frame.book.page.download.core.TableBook
import com.frame.plank.bean.WebBookBean
import com.frame.plank.datastore.DataStoreWebBook

class ReadBookTask(private val item: TableBook) {
    suspend fun run() {
        val json = DataStoreWebBook.getBookDetail(item.bookId)
        if (json.isNotEmpty()) {
            val webBook = JsonUtils.parseAuto(WebBookBean::class.java, json) as WebBookBean?
            webBook?.let {
                AppServices.getWebBookService().readBook(webBook)
            }
        }
    }
}
