/*
 * Wraps a bookshelf item's name in Chinese book-title brackets for display.
 */
package com.book.find.page.forum.send

import com.frame.plank.bean.BookShelfData

class BookNameFormatter : (BookShelfData) -> CharSequence {
    override fun invoke(item: BookShelfData): CharSequence = "《${item.name}》"
}
