/*
 * True for shelf entries whose bookUUID exactly equals the bookUUID given at construction.
 */
package com.book.find.page.recommend

import com.frame.plank.bean.BookShelfData

class BookUuidFilter(private val bookUUID: String) : (BookShelfData) -> Boolean {

    override fun invoke(bookUUID2: BookShelfData): Boolean {
        return bookUUID2.bookUUID == this.bookUUID
    }


}
