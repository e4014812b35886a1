/*
 * Declares the chapter source the web reader depends on. Suspend functions load chapter content
 * and chapter lists, either from local storage or from the network. Plain functions answer cache
 * and read-state queries, or delete cached data for one chapter or one book. Content loads report
 * success as a Boolean, and getChapterInfoCacheFilePath returns the File whose text the feedback
 * report reads.
 */
package com.frame.book.reader.web

import com.frame.book.reader.entity.BookChapterData
import com.frame.book.reader.entity.TxtChapter
import java.io.File

/**
 * Members marked suspend must be called from a coroutine or another suspend function, while the
 * rest are ordinary calls.
 */
interface IWebBookChapterProvider {

    /**
     * 读取章节内容
     */
    suspend fun loadChapterContent(bookId: String, chapterId: String, url: String): Boolean

    /**
     * 读取章节内容，
     */
    suspend fun loadChapterContent(chapter: TxtChapter): Boolean

    /**
     * 删除某本书籍的所有缓存
     */
    fun deleteBook(bookId: String)

    /**
     * 删除某一章节的缓存
     */
    fun deleteChapter(bookId: String, chapterId: String): Boolean

    /**
     * 删除全部章节
     */
    suspend fun deleteAllBook()

    /**
     * 保存各章节
     */
    suspend fun saveChapterList(
        bookId: String,
        chapters: List<BookChapterData>,
    )

    /**
     * 查询书籍章节集合
     */
    suspend fun queryChapterListFromLocal(bookId: String): List<BookChapterData>

    /**
     * 查询书籍指定章节集合
     */
    suspend fun queryChapterListFromNet(bookId: String, sourceUrl: String): List<BookChapterData>


    /**
     * 章节是否缓存
     */
    fun isChapterCached(bookId: String, chapterId: String): Boolean

    /**
     * 书籍是否缓存
     */
    fun isBookCached(bookId: String): Boolean

    /**
     * 是否阅读到章节
     */
    fun isChapterRead(bookId: String, chapterId: String): Boolean

    /**
     * 读取章节
     */
    fun readChapter(bookId: String, chapterId: String)

    /** 获取webView的记录缓存文件本地路径 */
    fun getChapterInfoCacheFilePath(bookId: String, chapterId: String): File
}
