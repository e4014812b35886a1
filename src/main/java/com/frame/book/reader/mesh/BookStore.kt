/*
 * Declares the chapter store that the source-read reader works through. File locations and cache
 * checks answer at once, while caching, fetching, querying and saving chapters are suspend calls,
 * most of them given the caller's scope and coroutine context. Chapter lists are looked up by book
 * name, author and source id and saved with the same three values, while chapter files are reached
 * by book id and chapter id.
 */
package com.frame.book.reader.mesh

import com.frame.book.reader.entity.BookChapterData
import com.brivotor.frame.data.entities.MeshBook
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.CoroutineContext

/**
 * The chapter store of books read through a book source (BookMeshChapterProviderImpl): chapter lists
 * and chapter texts cached on the device, keyed by book id and chapter id.
 */
interface BookStore {
    /**
     * MeshPageLoader reads a chapter's text from this file, and only when the file exists.
     */
    fun getChapterInfoCacheFilePath(bookId: String, cid: String): File
    fun isBookCached(bookId: String): Boolean
    fun isChapterCached(bookId: String, cid: String): Boolean
    suspend fun cacheChapter(scope: CoroutineScope, book: MeshBook, chapterId: String): Boolean
    suspend fun loadChapterContent(scope: CoroutineScope, context: CoroutineContext, bookName: String, author: String, sourceId: String, chapterId: String): Boolean
    suspend fun prefetchChapters(scope: CoroutineScope, context: CoroutineContext, bookId: String, sourceId: String): String
    suspend fun fetchChapters(scope: CoroutineScope, context: CoroutineContext, bookId: String, sourceId: String): List<BookChapterData>?
    suspend fun queryChapterList(scope: CoroutineScope, context: CoroutineContext, bookName: String?, bookAuthor: String?, sourceId: String): List<BookChapterData>?
    suspend fun queryChapterListFromNet(scope: CoroutineScope, context: CoroutineContext, bookName: String, bookAuthor: String, sourceId: String): List<BookChapterData>?
    suspend fun saveChapterList(bookName: String, bookAuthor: String, sourceId: String, chapterList: List<BookChapterData>)
    suspend fun isLastChapterChanged(bid: String, sid: String): Boolean
    fun deleteBook(bookName: String, author: String)
    /**
     * MeshPageLoader's refreshChapter deletes the cached chapter before fetching it again, so the
     * next open cannot read the old text.
     */
    fun deleteChapter(bookId: String, cid: String): Boolean
    fun readChapter(bookId: String, chapterId: String)
    fun isChapterRead(bookId: String, chapterId: String): Boolean
}
