/*
 * Declares how a mesh book's chapters are fetched, cached, read and deleted, and gives no
 * implementation. The suspending methods take the caller's coroutine scope plus a context or
 * dispatcher, so the caller decides where fetching and caching run. The non-suspending methods
 * answer local questions and deletions directly. A book is keyed by its book URL; chapter lists
 * also take a table-of-contents URL, and the source-specific calls take a source id.
 */
package com.frame.book.reader.mesh

import com.frame.book.reader.entity.BookChapterData
import com.brivotor.frame.data.entities.MeshBook
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

interface MeshChapterRepository {
    /**
     * Returns Unit, so the caller gets no result from the sync.
     */
    suspend fun syncMeshBook(
        scope: CoroutineScope,
        meshBook: MeshBook,
        bookUrl: String
    )

    /**
     * A null return means no book metadata was produced for this book URL and table-of-contents
     * URL.
     */
    suspend fun fetchBookMeta(bookUrl: String, tocUrl: String): MeshBook?

    /**
     * 拉取章节列表
     * */
    suspend fun fetchChapters(
        scope : CoroutineScope,
        context: CoroutineContext,
        bookUrl: String,
        tocUrl: String
    ): List<BookChapterData>

    /**
     * 指定书源拉取章节列表
     * */
    suspend fun fetchChaptersFromSource(
        scope : CoroutineScope,
        context: CoroutineContext,
        sourceId: String,
        bookUrl: String,
        tocUrl: String
    ): List<BookChapterData>

    /** 缓存一个章节内容 */
    suspend fun cacheChapter(
        scope : CoroutineScope,
        context: CoroutineContext,
        bookUrl: String,
        tocUrl: String,
        chapterUrl: String,
        sourceId: String
    ): Boolean

    /**
     * 持久化章节信息。
     */
    suspend fun cacheChapterInfo(
        bookUrl: String,
        tocUrl: String,
        sourceId: String,
        chapters: List<BookChapterData>
    )

    /**
     * 预拉章节
     * */
    suspend fun prefetchChapters(
        scope : CoroutineScope,
        dispatcher: CoroutineDispatcher,
        bookUrl: String,
        tocUrl: String
    )

    /**
     * Returns nothing; a chapter's read state is asked for separately through isChapterRead.
     */
    fun readChapter(bookUrl: String, chapterUrl: String)

    /**
     * Unlike isBookCached, this takes a chapter URL as well as the book URL; unlike deleteChapter,
     * it reports no result.
     */
    fun deleteBook(bookUrl: String, chapterUrl: String)

    /** 删除指定章节。 */
    fun deleteChapter(bookUrl: String, chapterUrl: String): Boolean

    /** 判断章节是否已缓存到本地。 */
    fun isChapterCached(bookUrl: String, chapterUrl: String): Boolean

    /** 判断章节是否已阅读。 */
    fun isChapterRead(bookUrl: String, chapterUrl: String): Boolean

    /** 判断书籍是否已缓存。 */
    fun isBookCached(bookUrl: String): Boolean

    /**
     * 构建章节信息缓存文件路径。
     */
    fun getChapterInfoCacheFilePath(bookUrl: String, tocUrl: String?): File?

    /**
     * 在指定调度器上获取章节列表。
     */
    suspend fun fetchChaptersOnDispatcher(
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher,
        bookUrl: String,
        tocUrl: String,
        sourceId: String
    )
}
