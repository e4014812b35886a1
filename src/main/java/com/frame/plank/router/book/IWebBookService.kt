/*
 * Declares an ARouter service for the web book shelf. It provides lookups by signature, saved
 * reading progress, paged queries, and suspend add, remove, clear and sync operations.
 */
package com.frame.plank.router.book

import com.alibaba.android.arouter.facade.template.IProvider
import com.frame.plank.bean.BookRecordRepository
import com.frame.plank.bean.WebBookBean
import java.io.File

interface IWebBookService : IProvider {
    fun cacheFile(): File
    fun prepare()
    fun refresh()
    fun inBookShelf(bookSignature: String): Boolean
    /**
     * Nullable, so callers must handle a book that isn't found.
     */
    fun findBook(bookSignature: String): WebBookBean?
    fun readRecord(): BookRecordRepository
    fun saveReadPercent(bookId: String, percent: String)
    fun saveReadRecord(bookId: String, tc: Int, cc: Int, cn: String)
    /**
     * Returns one page. bookCount gives the total to page against.
     */
    fun queryBooks(pageIndex: Int, pageSize: Int): List<WebBookBean>
    fun bookCount(): Int
    suspend fun clear()
    suspend fun removeBook(bookSignature: String): Boolean
    suspend fun addBook(book: WebBookBean): Boolean
    fun readBook(bookBean: WebBookBean)
    suspend fun synchronize()
}
