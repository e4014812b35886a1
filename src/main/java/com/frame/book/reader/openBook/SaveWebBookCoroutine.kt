/*
 * Serializes webBook() to JSON and stores it in DataStoreWebBook, keyed by the book id.
 */
package com.frame.book.reader.openBook

import com.frame.plank.datastore.DataStoreWebBook
import app.util.JsonUtils

/**
 * 以书籍ID为键，存储全部JSON
 */
suspend fun saveWebBook(webBook: OpenWebBook) {
    val key = webBook.bookId()
    val value = JsonUtils.toJson(webBook.webBook())//存储全部数据
    DataStoreWebBook.doBookDetailSave(key, value)
}
