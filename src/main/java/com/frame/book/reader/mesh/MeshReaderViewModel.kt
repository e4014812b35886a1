/*
 * Holds the reader screen's state for a mesh book: the opened book, its current source, and
 * background jobs that load the catalog, find the reading position and cache chapters.
 * loadChapterList looks up the stored search result for a new source, tries the chapter store
 * first, and only then fetches the table of contents from the source, handing chapters to the page
 * loader. loadChapterInfo runs one caching job at a time on the IO dispatcher;
 * cancelLoadChapterJob resets its state. openMeshBook must be set before most methods run, and
 * several also need bookSource, through requireBookSource.
 */
package com.frame.book.reader.mesh

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.viewModelScope
import com.dorvilin.base.ext.ScopedJob
import com.dorvilin.base.ext.tryLaunch
import com.frame.book.page.search.MeshSearchHelper
import com.frame.book.reader.entity.BookChapterData
import com.frame.book.reader.entity.TxtChapter
import com.frame.book.reader.manager.DebugTimer
import com.frame.book.reader.openBook.OpenMeshBook
import com.frame.log.LogRegistry
import com.frame.plank.extend.stripWhitespace
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookChapter
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.MeshBook
import com.jeremyliao.liveeventbus.LiveEventBus
import app.util.ToastManager
import app.util2.AppServices
import app.event.ClientIdEvent
import app.event.ClientIdRefreshEvent
import com.frame.book.reader.pageLoader.ChapterPageLoader
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.ArrayList
import java.util.LinkedHashSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Owns every coroutine it starts through viewModelScope, so clearing the view model ends them.
 */
class MeshReaderViewModel(application: Application) : AndroidViewModel(application) {
    val searchHelper: MeshSearchHelper by lazy {
        MeshSearchHelper(viewModelScope)
    }

    /**
     * Guards writes to loadingChapterKeys, which the IO caching job and cancelLoadChapterJob both
     * touch.
     */
    internal val mutex = Mutex()

    var isSearching = false

    fun launchBookLoad(book: MeshBook) {
        // Starts two independent jobs; neither waits for the other, and a failure in one does not
        // stop the other.
        ScopedJob.Factory.create(viewModelScope) { AddToReadHistoryAction(book, this@MeshReaderViewModel).invoke(this) }
        ScopedJob.Factory.create(viewModelScope) { BookOpenSuccessUpdate(book).update() }
    }

    lateinit var openMeshBook: OpenMeshBook

    /** The book the reader was opened with; null until the intent has been read. */
    var bookData: OpenMeshBook?
        get() = if (::openMeshBook.isInitialized) openMeshBook else null
        set(value) { if (value != null) openMeshBook = value }

    /**
     * Throws UninitializedPropertyAccessException if openMeshBook was never set, unlike bookData,
     * which returns null.
     */
    fun requireBookData(): OpenMeshBook = openMeshBook

    var bookSource: BookSource? = null

    /**
     * Throws NullPointerException while no source has been chosen.
     */
    fun requireBookSource(): BookSource = bookSource!!

    /** The catalog is listed last chapter first. */
    var isAfterSort = false

    /** The link of the chapter shown when the menu opened. */
    var currentLink = ""

    val openBookResult = MutableSharedFlow<Boolean>()

    val chapterInfoResult = MutableSharedFlow<Int>()

    /** Opens the book: its catalog from the chapter store, then from the source. */
    fun loadBook(pageLoader: ChapterPageLoader) {
        ScopedJob.Factory.create(viewModelScope) { LoadBookDataTask(this@MeshReaderViewModel, pageLoader).invoke(this) }
    }

    fun findReadingProgress(bookmarks: List<BookChapterData>?): Int {
        logMessage("${openMeshBook.bookName()}${requireBookSource().bookSourceMainId}],开始查询阅读进度")
        val lastReadChapter = openMeshBook._lastReadChapter ?: ""
        if (lastReadChapter.isEmpty()) {
            logMessage("${openMeshBook.bookName()}${requireBookSource().bookSourceMainId}],阅读进度为空")
            return -1
        }

        var chapterIndex = -1
        // Kotlin groups this as (no stored record && recordCheck == 1) || recordCheck == 2. So
        // recordCheck 2 always searches; recordCheck 1 searches only when the read-record service
        // has no record for this book; any other value returns -1.
        if (!AppServices.getMeshBookService().readRecord().hasBookRecord(openMeshBook.bookId()) && openMeshBook
                .recordCheck == 1 || openMeshBook.recordCheck == 2
        ) {
            chapterIndex = findChapterIndex(lastReadChapter, bookmarks)
        }

        logMessage("${openMeshBook.bookName()}${requireBookSource().bookSourceMainId}],找到阅读进度(${chapterIndex})")
        return chapterIndex
    }

    /**
     * Returns -1 for a null or empty list, or when neither the exact nor the normalized title
     * matches.
     */
    fun findChapterIndex(chapterName: String, list: List<BookChapterData>?): Int {
        if (list == null || list.isEmpty()) return -1
        // 精确匹配
        val index = list.indexOfFirst { it.txtChapter.title == chapterName }
        if (index >= 0) return index

        // 宽松匹配
        fun String.normalized() = this.replace(Regex(""), "").replace(Regex(""), "")
            .replace(Regex(""), "").replace(Regex(""), "").stripWhitespace()

        val target = chapterName.normalized()
        return list.indexOfFirst { it.txtChapter.title.normalized() == target }
    }

    /**
     * 加载章节列表核心方法
     */
    suspend fun loadChapterList(
        scope: LifecycleCoroutineScope,
        pageLoader: MeshPageLoader,
        bookSource: BookSource,
        chapterTitle: String,
        chapterIndex: Int,
    ): Pair<Boolean, Int> {
        // Reuses the search result stored for this name, author and source. If none exists, it
        // reports a failed source change and gives up.
        val bookData = appDb.getSearchBookDao().getSearchBook(
            openMeshBook.bookName(),
            openMeshBook.bookAuthor(),
            bookSource.bookSourceMainId
        )?.toBook() ?: run {
            scope.tryLaunch { ChangeSourceFailure().invoke() }
            return Pair(false, -1)
        }

        // Fast path: if the chapter store already has this book's catalog and the title is in it,
        // the source is switched without any network fetch.
        var result = findChapterIndexRemote(scope, bookData, bookSource, pageLoader, chapterTitle)
        if (result >= 0) {
            openMeshBook.setMeshBook(bookData)
            openMeshBook.setBookSourceMainId(bookSource.bookSourceMainId)
            this.bookSource = bookSource

            BookMeshManager.syncMeshBookInfo(viewModelScope, bookData)
            return Pair(true, result)
        }
        // A search result can lack its detail or catalog URL. These are filled in first, within 10
        // seconds; on timeout, withTimeout throws to the caller.
        if (bookData.bookUrl.isBlank() || bookData.tocUrl.isBlank()) {
            withTimeout(10000L) { changeSourceFetchBookCoroutine(scope, bookSource, bookData) }
        }

        if (bookData.tocUrl.isBlank()) {
            scope.tryLaunch { changeSourceFailedCoroutine() }
            return Pair(false, -1)
        }

        // Like the fetch above, exceeding 10 seconds throws TimeoutCancellationException instead
        // of returning an empty list.
        val fetchChapters: List<BookChapter> =
            withTimeout(10000L) { ChapterListFetch(this@MeshReaderViewModel, scope, bookSource, bookData).invoke() }
        if (fetchChapters.isEmpty()) {
            logMessage("${openMeshBook.bookName()}${bookSource.bookSourceMainId}],当前列表为空")
            return Pair(false, -1)
        }
        // Each fetched chapter is keyed by the book's UUID, with an id derived from its URL and
        // its absolute URL kept.
        val fetchChapters2 = fetchChapters.map {
            BookChapterData(
                bookData.bookUUID,
                it.title,
                BookChapter.id(it.url),
                it.getAbsoluteURL()
            )
        }.toMutableList()
        // Chapters are saved in the background; the reader continues without waiting for the save.
        ScopedJob.Factory.create(viewModelScope) {
            ChangeSourceSaveChapters(this@MeshReaderViewModel, fetchChapters.toMutableList(), bookData, bookSource, fetchChapters2).invoke()
        }

        logMessage("开始查询章节索引")
        result = findChapterIndex(chapterTitle, fetchChapters2)
        logMessage("")
        pageLoader.addAllChapter(fetchChapters2.map { it.txtChapter })
        if (result == -1) {
            // Fallback to the caller's position. For example, with no title match, a chapterIndex
            // of 5 and 20 fetched chapters, the result is 5. A chapterIndex of 30 leaves -1.
            if (chapterIndex in fetchChapters.indices) {
                logMessage("${openMeshBook.bookName()}${bookSource.bookSourceMainId}],通过章节名称【${chapterTitle}】未匹配到，跳转到章节索引【${chapterIndex}")
                result = chapterIndex
            }
        } else {
            logMessage("${openMeshBook.bookName()}${bookSource.bookSourceMainId}],通过章节名称【${chapterTitle}】匹配到了，章节索引【$result")
        }

        // Any result still at -1 becomes 0, so a successfully fetched catalog always opens at
        // least at the first chapter.
        if (result <= 0) {
            logMessage("${openMeshBook.bookName()}${bookSource.bookSourceMainId}],未匹配到章节，跳转到首章")
            result = 0
        }

        val succeed = result >= 0
        if (succeed) {
            openMeshBook.setMeshBook(bookData)
            openMeshBook.setBookSourceMainId(bookSource.bookSourceMainId)
            this.bookSource = bookSource

            BookMeshManager.syncMeshBookInfo(viewModelScope, bookData)
        }
        return Pair(succeed, result)
    }

    /** Queues the book for download: every chapter, or (houxu) the chapters from [chapterPos] on. */
    fun loadBookData(houxu: Boolean, chapterPos: Int) {
        // Start position for the download: chapterPos when houxu is set, otherwise 0, the whole
        // book. The toast reports whether the task was queued.
        val added = BookMeshManager.downloadCore.saveBookAt(openMeshBook.meshBook(), if (houxu) chapterPos else 0)
        ToastManager.getInstance().showToast(0, if (added) "已添加到缓存列表中" else "任务添加失败")
    }

    var lastTitle = ""

    /**
     * Every message goes to both the debug timer and the mesh book logger, with the same prefix.
     */
    fun logMessage(msg: String) {
        DebugTimer.log("[BookMeshManager]$msg")
        LogRegistry.meshBookLogger.info("[BookMeshManager]$msg")
    }

    suspend fun findChapterIndexRemote(
        scope: LifecycleCoroutineScope,
        book: MeshBook,
        bookSource: BookSource,
        pageLoader: MeshPageLoader,
        chapterTitle: String,
    ): Int {
        // Reads the catalog held by the reader core for this book UUID and source. A null result
        // means nothing is stored, so the caller falls back to a remote fetch.
        val books = BookMeshManager.readerCore
            .fetchChapters(scope, Dispatchers.IO, book.bookUUID, bookSource.bookSourceMainId)
        if (books == null) {
            return -1
        }

        val chapterIndex = findChapterIndex(chapterTitle, books)
        // The page loader is filled only on a title match, so on a miss it stays untouched for the
        // remote path.
        if (chapterIndex >= 0) {
            val chapterList = ArrayList<TxtChapter>()
            books.forEach {
                chapterList.add(it.txtChapter)
            }
            pageLoader.addAllChapter(chapterList)
        }
        return chapterIndex
    }

    /**
     * Chapters handled by the running caching job. loadChapterInfo compares its first entry to
     * skip a repeated request.
     */
    private val chapterList by lazy { ArrayList<TxtChapter>() }

    /**
     * Keys, made of bookId + cid, for chapters being cached or already cached. This stops two
     * requests from caching the same chapter.
     */
    internal val loadingChapterKeys by lazy {
        LinkedHashSet<String>()
    }

    var isLoadingChapters = false

    var chapterLoadJob: ScopedJob<Unit>? = null

    var hasReadRecord = false

    var chapterIndex = 0
    fun cancelLoadChapterJob() {
        // Any exception during cancel or clear is swallowed, so callers such as onCleared and
        // error handlers never throw from here.
        runCatching {
            chapterLoadJob?.cancel()
            chapterLoadJob = null
            // Clearing the keys needs the mutex, a suspend lock, so it runs in its own coroutine
            // rather than inline.
            ScopedJob.Factory.create(viewModelScope) {
                mutex.withLock { loadingChapterKeys.clear() }
            }
            chapterList.clear()
        }
    }

    fun loadChapterInfo(list: List<TxtChapter>?) {
        if (list != null) {
            val chapters = list.filterNotNull()
            if (chapters.isEmpty()) {
                return
            }
            // 与当前任务首章相同则不重复加载
            if (chapterList.firstOrNull()?.cid == chapters.firstOrNull()?.cid) {
                return
            }
            logMessage("${openMeshBook.bookName()}${requireBookSource().bookSourceMainId}],开始查询章节数据(${chapters.size})")
            // Ends the previous job and empties chapterList before the new job refills it.
            cancelLoadChapterJob()
            val job = ScopedJob.Factory.create(viewModelScope, Dispatchers.IO) {
                chapterList.addAll(chapters)
                for (chapter in chapters) {
                    ensureActive()
                    val cid = chapter.cid
                    logMessage("${openMeshBook.bookName()}${requireBookSource().bookSourceMainId}$cid${chapter.title}")
                    // Skips chapters that are already cached or have an empty cid.
                    if (!BookMeshManager.readerCore.isChapterCached(chapter.bookId, chapter.cid) && cid.isNotEmpty()) {
                        coroutineContext.ensureActive()
                        val key = "${chapter.bookId}${chapter.cid}"
                        // The contains check happens outside the lock, and only the add happens
                        // under it.
                        if (!loadingChapterKeys.contains(key)) {
                            mutex.withLock { loadingChapterKeys.add(key) }
                            // On success the key stays in the set, so the chapter is not fetched
                            // again while this state lasts. On failure it is removed so a later
                            // request can retry it.
                            val cached = BookMeshManager.readerCore.cacheChapter(this, openMeshBook.meshBook(), cid)
                            if (cached) {
                                logMessage("${openMeshBook.bookName()}${requireBookSource().bookSourceMainId}$cid${chapter.title}")
                                LiveEventBus.get(ClientIdRefreshEvent::class.java).post(ClientIdRefreshEvent(cid))
                            } else {
                                logMessage("${openMeshBook.bookName()}${requireBookSource().bookSourceMainId}$cid${chapter.title}")
                                LiveEventBus.get(ClientIdEvent::class.java).post(ClientIdEvent(cid))
                                ensureActive()
                                mutex.withLock { loadingChapterKeys.remove(key) }
                            }
                        }
                    }
                }
                // After the last chapter, the job resets the shared state, so a new request with
                // the same first chapter loads again.
                cancelLoadChapterJob()
            }
            // An error in the job also resets the list and keys, so later requests are not blocked
            // by the dedup check.
            job.onError {
                cancelLoadChapterJob()
            }
            chapterLoadJob = job
        }
    }

    /**
     * Stops chapter caching and any search running in searchHelper along with the view model.
     */
    override fun onCleared() {
        super.onCleared()
        cancelLoadChapterJob()
        searchHelper.cancelSearch()
    }
}
