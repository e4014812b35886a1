/*
 * Declares the calls that queue MeshBook entries for download. The suspend ones must run from a
 * coroutine, and each call reports its outcome as a Boolean.
 */
package com.frame.book.page.download.core

import com.brivotor.frame.data.entities.MeshBook

/**
 * Queues books read through a book source for chapter download (BookMeshDownloadImpl), on the
 * download core of ReaderLazyHolder.
 */
interface BookDownloader {
    suspend fun downloadBook(bookList: ArrayList<MeshBook>): Boolean
    suspend fun saveBook(bean: MeshBook): Boolean
    fun saveBookAt(book: MeshBook, position: Int): Boolean
    fun hasDownload(bookUuid: String?): Boolean
}
