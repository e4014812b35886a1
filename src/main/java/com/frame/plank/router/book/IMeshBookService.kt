/*
 * Declares a service that ARouter can look up as an IProvider for the book shelf. It covers
 * lookups by book signature, reading progress and history, and store listings filtered by
 * BookStoreDisplayType. It also opens detail and reader screens. Plain functions return their
 * result directly. The suspend functions change the shelf, groups, pinning and update flags, or
 * run a sync, and callers must invoke them from a coroutine.
 */
package com.frame.plank.router.book

import com.dorvilin.base.frame.activity.ActivityFrame
import com.alibaba.android.arouter.facade.template.IProvider
import com.dorvilin.base.rxhttp.exception.RxHttpResponseException
import com.frame.plank.bean.BookRecordRepository
import com.frame.plank.bean.BookShelfData
import com.frame.plank.bean.BookStoreDisplayType
import com.frame.plank.bean.BookStoreGroupData
import java.io.File

/**
 * [IProvider]
 * 听梦书籍
 */
interface IMeshBookService : IProvider {

    /**
     * Three distinct Int levels, 0, 1 and 2. No method declared here takes them as a parameter.
     */
    companion object {
        const val CheckNone = 0
        const val CheckOnce = 1
        const val CheckAlways = 2
    }

    fun cacheFile(): File
    fun prepare()
    fun onlyRefreshUI()
    fun refresh()
    fun registerAudioPlayFloat(activity: ActivityFrame)
    fun inBookShelf(bookSignature: String): Boolean
    /**
     * Builds a String from the chapter number, the chapter count and a position string. The format
     * is left to the implementation.
     */
    fun readPercent(chapterNum: Int, chapterCount: Int, temPosition: String): String
    /**
     * The return type is non-null, so an implementation can't signal a missing book with null,
     * unlike the nullable findBook of the web book service.
     */
    fun findBook(bookSignature: String): BookShelfData
    fun readRecord(): BookRecordRepository

    /**
     * 保存到阅读历史
     *
     * @param book BookShelfData 书籍
     * @param chapter Int 章节
     * @param position Int 阅读位置
     */
    fun saveReadHistory(book: BookShelfData, chapter: Int, position: Int)

    fun updateLastChapterTitle(bookSignature: String, title: String)

    fun updateBookSource(
        bookSignature: String,
        newBookSource: String,
        newSourceName: String,
        newBookId: String
    )

    /**
     * 获取细分类书籍
     *
     * @param type BookStoreDisplayType 类型
     * @return MutableList<BookShelfData> 数据
     */
    fun findAllBooksFromGroup(groupId: String, type: BookStoreDisplayType): MutableList<BookShelfData>
    /**
     * 获取粗分类
     *
     * @param type BookStoreDisplayType 类型
     * @return MutableList<BookStoreGroupData> 数据
     */
    fun findAllGroup(button: Int, type: BookStoreDisplayType): MutableList<BookStoreGroupData>

    /**
     * 分页查询分组中的书籍
     *
     * @param type BookStoreDisplayType 数据表类型
     * @return MutableList<BookShelfData>
     */
    fun findBooksFromGroup(appName: String, pageIndex: Int, pageSize: Int, type: BookStoreDisplayType): MutableList<BookShelfData>
    fun clickNewBook(bookId: String, sourceId: String)
    /**
     * Callers may omit the arguments that have defaults. Overrides can't redeclare those defaults,
     * so the values here apply to every implementation.
     */
    fun detailBook(
        bookName: String,
        author: String,
        sourceId: String,
        hasBread: Boolean = false,
        au: String = "",
        cn: Int = 0,
    )

    /**
     * Takes the same arguments as detailBook, plus bookId and cp, which have their own defaults.
     */
    fun readBook(
        bookName: String,
        author: String,
        sourceId: String,
        bookId: String = "",
        hasBread: Boolean = false,
        au: String = "",
        cn: Int = 0,
        cp: Int = 0,
    )

    suspend fun clear()
    suspend fun changeBookType(book: String, moveOrCopy: Int)
    /**
     * Reports success as a Boolean. The optional errorAction receives the RxHttpResponseException.
     * Saving and updates are on unless the caller turns them off.
     */
    suspend fun addBook(
        book: BookShelfData,
        saveImmediately: Boolean = true,
        enableUpdate: Boolean = true,
        errorAction: ((RxHttpResponseException) -> Unit)? = null
    ): Boolean

    suspend fun moveToGroup(books: List<String>, groupId: String, groupType: String): Boolean
    /**
     * Takes Array<out String>, so a String array or a vararg spread can be passed. syncServer
     * chooses whether the server is included.
     */
    suspend fun deleteBook(syncServer: Boolean, books: Array<out String>): Boolean
    suspend fun deleteGroup(groupName: String): Boolean
    /**
     * enableUpdate and disableUpdate form a pair, each turning one book's update flag on or off
     * and returning whether it worked.
     */
    suspend fun enableUpdate(bookId: String): Boolean
    suspend fun disableUpdate(bookId: String): Boolean
    suspend fun fixBookStore()
    /**
     * Both setTop and removeTop take the same id and flag. Which state results is up to the
     * implementation.
     */
    suspend fun setTop(bookId: String, top: Boolean): Boolean
    suspend fun removeTop(bookId: String, top: Boolean): Boolean
    suspend fun updateGroupInfo(oldName: String, newName: String): Boolean
    suspend fun updateBookLastReadDate(sourceId: String)
    suspend fun addBookInstructions()
    suspend fun synchronize()

    /**
     * 简单书城
     *
     * @param pageIndex 页数
     * @param pageSize 单页数量
     * @param type 展示类型
     */
    suspend fun findBooksUseDefault(
        pageIndex: Int,
        pageSize: Int,
        type: BookStoreDisplayType
    ): MutableList<BookShelfData>?

    /**
     * 书城按group查书籍
     *
     * @param type 展示类型
     */
    suspend fun findBooksUseBookWall(type: BookStoreDisplayType): List<BookShelfData>?

    /**
     * 查询章节
     *
     * @param type 展示类型
     */
    suspend fun findAllBooksUseQueryChapter(type: BookStoreDisplayType): List<BookShelfData>?
}
