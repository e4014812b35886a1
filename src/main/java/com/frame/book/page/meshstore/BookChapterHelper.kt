/*
 * Checks the books of a shelf for new chapters and stores the chapter lists it fetches. start()
 * sets the shared state (loading, a fresh SupervisorJob job) and hands off to
 * LoadAllBookCoroutine. startNext() walks pendingBooks one book at a time through index, and runs
 * each book under job and chapterTask, so stopTask() can cancel all of it. loadBook() reads the
 * LastChapterTitleData record first and skips the network query while the last check is still
 * inside the cache window. Otherwise it queries through WebBook and saves the result through
 * saveAllChapters.
 */
package com.frame.book.page.meshstore

import config.AppConfig
import app.event.BookInfoEvent
import app.util.DateTimeValue
import text.StringUtils
import com.dorvilin.base.ext.ScopedJob
import com.dorvilin.base.ext.formatTime
import com.dorvilin.base.ext.parseDateTime
import com.frame.log.LogRegistry
import com.frame.plank.bean.BookShelfData
import com.frame.plank.bean.LastChapterTitleData
import com.frame.plank.datastore.DataStoreDefaults
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.model.webBook.WebBook
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import org.litepal.LitePal
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger

/**
 * 章节助手类
 *
 * 负责从指定网站查询书籍的章节信息
 */
class BookChapterHelper(val scope: CoroutineScope) {

    /**
     * The helpers take the BookChapterHelper or scope as a parameter, so they can be called for
     * any helper instance.
     */
    companion object {
        fun logBook(book: MeshBook, message: String) {
            LogRegistry.meshBookLogger.verbose("[BookChapterHelper]书名[${book.name}],作者[${book.author}],sourceId:${book.bookSourceMainId})，$message")
        }

        fun logBookShelfData(book: BookShelfData, message: String) {
            LogRegistry.meshBookLogger.verbose("[BookChapterHelper]书名[${book.name}],作者[${book.author}],sourceId:${book.bookSourceMainId})，$message")
        }

        fun logMessage(message: String) {
            LogRegistry.meshBookLogger.verbose("[BookChapterHelper]$message")
        }

        /**
         * 通知查询失败
         */
        fun notifyQueryFailed(book: BookShelfData) {
            // A book with no latest chapter title yet posts no event, so a failure for it stays
            // silent.
            if (StringUtils.isNotBlank(book.getLatestChapterTitle())) {
                // 已有最新章节数据时，只发送事件通知
                LiveEventBus.get(BookInfoEvent::class.java).post(BookInfoEvent(book.bookUUID ?: "", (book.name ?: ""), "查询失败"))
            }
        }

        /**
         * 执行查询章节列表
         */
        suspend fun fetchChapters(
            helper: BookChapterHelper,
            scope: CoroutineScope,
            book: MeshBook,
            bookSource: BookSource,
            bookShelfData: BookShelfData
        ) {
            try {
                // 执行查询，获取章节列表
                val nowTimeString = DateTimeValue.now().formatTime("yyyy-MM-dd HH:mm:ss")
                val chapters = withContext(Dispatchers.IO) {
                    fetchChapterList(bookSource, book)
                }
                // Saving runs in its own coroutine on IO, while the query above was awaited inside
                // withContext.
                ScopedJob.Factory.create(
                    scope = scope,
                    context = scope.coroutineContext + Dispatchers.IO
                ) {
                    saveAllChapters(
                        chapters,
                        book,
                        helper,
                        nowTimeString,
                        ChapterTitleCallback(bookShelfData, helper, scope) // 更新最新章节标题
                    )
                }
                // The count logged is the number of chapters fetched, not the number saved.
                logBook(book, "获取成功，章节数@${chapters.size}")
            } catch (it: Throwable) {
                // On the JVM, coroutine cancellation throws this exception type, so a stopped task
                // is not logged or reported as a failed query.
                if (it !is CancellationException) {
                    logBook(book, "查询失败@${it.message}")
                    notifyQueryFailed(bookShelfData)
                }
            }
        }

        fun startNext(chapterHelper: BookChapterHelper) {
            // index starts at -1, so the first call moves it to 0 and takes the first book. For
            // example, with three books and index 1, it moves to 2 and takes the last one.
            if (chapterHelper.index >= chapterHelper.pendingBooks.size) {
                chapterHelper.loading = false
                return
            }
            // 执行下一个任务
            val book = chapterHelper.pendingBooks.getOrNull(++chapterHelper.index) ?: return
            // stopTask() sets job to null, so no new book starts after a stop.
            val item = chapterHelper.job ?: return
            ScopedJob.Factory.create(
                scope = chapterHelper.scope,
                context = chapterHelper.scope.coroutineContext + item + (chapterHelper.chapterTask ?: Dispatchers.IO)
            ) {
                chapterHelper.SearchingEventCoroutine(book)
                chapterHelper.BookChapterSearchCoroutine(book, this)
            }.onFinally {
                chapterHelper.SearchFinishedCoroutine()
            }
        }
    }

    // 是否正在加载中
    var loading = false

    // 记录异步的Job
    var job: Job? = null

    // 并发数
    val parallelism = 5

    // 待搜索的书籍列表
    val pendingBooks = arrayListOf<BookShelfData>()

    // 记录当前搜索的书籍索引
    var index = -1

    // 记录完成数量
    val finishedCount = AtomicInteger()

    // 记录错误数量
    val errorCount = AtomicInteger()

    // 当前章节任务
    var chapterTask: ExecutorCoroutineDispatcher? = null

    /**
     * Starts checking the shelf's books for new chapters, unless a check is running; the books
     * checked within the cache time are skipped (LoadAllBookCoroutine).
     */
    fun start() {
        // This guard stops a second check from starting while one is running. loading is reset
        // only by stopTask() or when startNext() runs out of books.
        if (loading) return
        loading = true
        // Each run gets a fresh SupervisorJob, so the failure of one child coroutine does not
        // cancel its siblings.
        job = SupervisorJob()
        ScopedJob.Factory.create(scope, Dispatchers.IO) {
            LoadAllBookCoroutine(this@BookChapterHelper).invoke(this)
        }.onError {
            LoadAllBookErrorCoroutine(this@BookChapterHelper).invoke(this, it)
        }
    }

    /** Stops the running check and its workers. */
    fun stopTask() {
        job?.cancel()
        job = null
        // Closing the dispatcher releases its executor. It is set to null so startNext() falls
        // back to IO.
        chapterTask?.close()
        chapterTask = null
        // Resetting loading lets start() run again.
        loading = false
    }


    /**
     * 加载章节
     * @param needUpdate 是否强制检查更新
     */
    suspend fun
            loadBook(
        book: MeshBook,
        bookSource: BookSource,
        needUpdate: Boolean = false,
        finish: (() -> Unit)? = null,
        onLastChapterName: ((String?) -> Unit)? = null,
    ) {
        logBook(book, "检查章节更新")

        var runQuery = true

        // 读取上次检查记录
        val chapterRecord = withContext(Dispatchers.IO) {
            LitePal.where(
                "bookUUID = ? and bookSourceMainId = ?",
                book.bookUUID,
                bookSource.bookSourceMainId
            ).findFirst(LastChapterTitleData::class.java)
        }
        val nowTimeFormat = "yyyy-MM-dd HH:mm:ss"
        val nowTimeString = DateTimeValue.now().formatTime(nowTimeFormat)
        val lastCheckTimeString = chapterRecord?.lastCheckTime ?: ""
        // With needUpdate true, or with no stored check time, the cache check is skipped and the
        // query always runs.
        if (!needUpdate && StringUtils.isNotEmpty(lastCheckTimeString)) {
            logBook(book, "上次更新时间【${lastCheckTimeString}】")
            if (StringUtils.isNotEmpty(chapterRecord?.lastChapterTitle)) {
                // 已有最新章节数据
                logBook(book, "最新章节名称【${chapterRecord?.lastChapterTitle}】")
                // 距上次检查未超过缓存时长则不再查询
                val time1 = parseDateTime(nowTimeString)
                val time2 = parseDateTime(lastCheckTimeString)
                // Both times are converted with the same offset. For example, a last check at
                // 10:00:00 and now 11:30:00 gives 5400 seconds. The query is skipped if this is
                // less than cacheExpirySeconds.
                if (time1.toEpochSecond(DateTimeValue.defaultOffset) - time2.toEpochSecond(DateTimeValue.defaultOffset) < DataStoreDefaults.cacheExpirySeconds) {
                    logBook(book, "未超过2小时，不检查更新")
                    runQuery = false
                } else {
                    logBook(book, "超过2小时，需要检查更新")
                }
            } else {
                logBook(book, "最新章节名称为空，需要检查更新")
            }
        }

        if (!runQuery) {
            // On this early return, neither finish nor onLastChapterName is called.
            return
        }
        val getChapterList = WebBook.getChapterList(
            scope,
            bookSource,
            book,
            true
        )

        // The save runs in a new coroutine. onLastChapterName gets the title only after
        // saveAllChapters hands it to the callback.
        getChapterList.onSuccess { chapters ->
            ScopedJob.Factory.create(scope, scope.coroutineContext + Dispatchers.IO) {
                saveAllChapters(
                    chapters,
                    book,
                    this@BookChapterHelper,
                    nowTimeString,
                    {
                        // 更新章节结束
                        logBook(book, "保存成功，最新章节【$it】,检查时间【${nowTimeString}】")
                        // 将最后一章赋值到Callback
                        onLastChapterName?.invoke(it)
                    })
            }
        }.onError { it ->
            if (AppConfig.isTestApp) {
                // 仅测试包上报异常
                CrashReport.postCatchedException(
                    it,
                    Thread.currentThread()
                ) // bugly会将这个throwable上报
            }
            logBook(book, "查询失败@${it.message}")
            // A null title tells the caller that no latest chapter was obtained.
            onLastChapterName?.invoke(null)
            finish?.invoke()
        }.onFinally {
            finish?.invoke()
        }
    }
}
