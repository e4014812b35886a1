/*
 * Declares a download check by book id and three suspend overloads. They queue one book, one book
 * with a chapter number, or a list of string pairs, and each answers with a Boolean.
 */
package com.frame.book.page.download.core

/**
 * Queues web-crawled books for chapter download (BookWebDownloadImpl, reached as
 * BookWebManager.download), on the download core of ReaderLazyHolder.
 */
interface LocalMuLuViewHolder {
    fun hasDownload(bookId: String?): Boolean
    suspend fun downloadWebBook(bookId: String?, bookTitle: String?, chapter: Int): Boolean
    suspend fun downloadWebBook(bookList: List<Pair<String, String>>): Boolean
    suspend fun downloadWebBook(bookId: String?, bookTitle: String?): Boolean
}
