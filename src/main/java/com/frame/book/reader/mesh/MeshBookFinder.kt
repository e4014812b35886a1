/*
 * Finds a MeshBook by name and author, trying the shelf store and then the search table on
 * workContext. Callers set bookName, author and an optional source id, then call getBook for one
 * result or getBookFlow for a stream. getBook fills bookSource from the found book when none is
 * set, and may fetch a missing tocUrl and store it. It clears bookSource whenever it returns null.
 */
package com.frame.book.reader.mesh

import com.frame.book.page.search.MeshSearchHelper
import com.frame.book.reader.manager.DebugTimer
import com.frame.log.LogRegistry
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.data.entities.isIndexSource
import com.brivotor.frame.model.webBook.WebBook
import kotlinx.coroutines.isActive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import text.StringUtils
import kotlin.coroutines.CoroutineContext

class MeshBookFinder(

        // 建造传入的协程域

        internal val scope: CoroutineScope,

        // 查找书籍的协程上下文

        private val workContext: CoroutineContext

) {

    /**
     * Defaults the work context to Dispatchers.IO.
     */
    constructor(scope: CoroutineScope) : this(scope, Dispatchers.IO)

    /**
     * When true, a found book with an empty tocUrl triggers a book-info request.
     */
    internal var fetchTocEnabled: Boolean = false

    /**
     * getBook keeps a preset value and fills it only when null. collectBookFlow may overwrite it.
     */
    internal var bookSource: BookSource? = null

    internal var cacheEnabled: Boolean = false

    /**
     * Passed through to WebBook.getBookInfoAwait.
     */
    internal var allowUpdate: Boolean = false

    internal var bookName: String = ""

    internal var author: String = ""

    /**
     * Filled by sourceId, which ignores empty values and index sources.
     */
    internal var bookSourceId: String = ""

    internal val placeholder: String = ""

    internal val searchPage: MeshSearchHelper by lazy { MeshSearchHelper(scope) }

    /**
     * Only bookName is checked here. With an empty author both lookups return null, so the result
     * is null and bookSource is cleared.
     */
    suspend fun getBook(): MeshBook? {

        // 检测协程

        if (!scope.isActive) return null

        // 必要参数为空

        if (StringUtils.isEmpty(bookName)) {
            log("getBookFlow，书名[$bookName],作者[$author],书源[$bookSourceId],书名不能为空！")
            return null
        }

        // 切换工作线程

        return withContext(workContext) {

            log("getBookFlow，书名[$bookName],作者[$author],书源[$bookSourceId],开始查找数据")

            // 创建返回结果

            val call: MeshBook? = getBookFromStore() ?: getBookFromSearch()

            // A preset bookSource is kept even if the found book has a different main id.
            if (bookSource == null && call != null) {

                bookSource = appDb.bookSourceDao.getBookSourceByMainId(call.bookSourceMainId)
            }

            // Clearing it means the next call resolves the source again from whatever book it
            // finds.
            if (bookSource == null || call == null) {

                bookSource = null
                log("getBookFlow，书名[$bookName],作者[$author],书源[$bookSourceId],书籍数据为空，或者，书源数据为空!")
                return@withContext null
            }

            if (fetchTocEnabled) {

                if (StringUtils.isEmpty(call.tocUrl)) {

                    log("getBookFlow，书名[${call.name}],作者[${call.author}],书源[${call.bookSourceMainId}],开始查询tocUrl")

                    // The non-null assertion holds because the check above returned when
                    // bookSource was null. The same call object is checked afterwards for a
                    // tocUrl.
                    WebBook.getBookInfoAwait(scope,bookSource!!,call,allowUpdate)

                    // Only a non-empty tocUrl is written back, keyed by name, author and source
                    // main id.
                    if (call.tocUrl.isNotEmpty()) {

                        // 找到了，拷贝到搜索数据表

                        appDb.searchBookDao.updateBookUrlAndTocUrl(
                            call.name,
                            call.author,
                            call.bookSourceMainId,
                            call.bookUrl,
                            call.tocUrl
                        )

                        log("getBookFlow，书名[${call.name}],作者[${call.author}],书源[${call.bookSourceMainId}],tocUrl[${call.tocUrl}]，找到tocUrl!")
                    }
                }
            }

            // A book that fails checkNecessaryParams gives null and also clears bookSource, like
            // the earlier failure path.
            if (call.checkNecessaryParams()) {

                call
            } else {

                bookSource = null
                log("getBookFlow，书名[${call.name}],作者[${call.author}],书源[${call.bookSourceMainId}],bookUrl[${call.bookUrl}],tocUrl[${call.tocUrl}]，数据缺失!")
                null
            }
        }
    }

    /**
     * The body runs again on each collection, so every collector repeats both lookups.
     */
    fun getBookFlow(): Flow<MeshBook?> = flow { collectBookFlow(this@MeshBookFinder) }

    internal suspend fun getBookFromSearch(): MeshBook? {

        if (!scope.isActive) {

            // 协程已经被取消了

            return null
        }

        // Both name and author must be non-empty; otherwise it returns null without switching
        // context.
        if (StringUtils.isEmpty(bookName) || StringUtils.isEmpty(author)) {

            // 查询参数缺失

            log("getBookFromSearch，书名[$bookName]为空,作者[$author]为空")
            return null
        }

        return withContext(workContext) { bookFromSearchCoroutine("getBookFromSearch") }
    }

    internal suspend fun getBookFromStore(): MeshBook? {

        if (!scope.isActive) {

            // 协程已经被取消了

            return null
        }

        if (StringUtils.isEmpty(bookName) || StringUtils.isEmpty(author)) {

            // 查询参数缺失

            log("getBookFromStore，书名[$bookName]为空,作者[$author]为空")
            return null
        }

        // Builds a GetBookFromStoreCoroutine bound to this finder and invokes it with the
        // withContext scope.
        return withContext(workContext) { GetBookFromStoreCoroutine(this@MeshBookFinder, "getBookFromStore")(this) }
    }

    fun setAuthor(value: String?) {

        // Null becomes an empty string, which the lookups treat as missing.
        this@MeshBookFinder.author = value ?: ""
    }

    fun setBookName(value: String?) {

        this@MeshBookFinder.bookName = value ?: ""
    }


    /**
     * Returns this for chaining. A null, empty or index-source id leaves the earlier bookSourceId
     * unchanged instead of clearing it.
     */
    suspend fun sourceId(value: String?): MeshBookFinder {

        // 排除空字符串，包括null

        if (StringUtils.isNotEmpty(value)) {

            // 排除索引书源

            if (!value!!.isIndexSource()) {

                bookSourceId = value
            }
        }

        return this
    }


    companion object {
        /**
         * Each message gets the same prefix and goes to both the mesh book logger and DebugTimer.
         */
        internal fun log(msg: String) {

            LogRegistry.meshBookLogger.info("[MeshBookFinder]$msg")
            DebugTimer.log("[MeshBookFinder]$msg")
        }
    }
}
