package com.frame.book.reader.mesh

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.viewModelScope
import com.dorvilin.base.ext.ScopedJob
import com.dorvilin.base.ext.CoroutineScopeKt
import com.frame.book.page.search.FilmSearchStore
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
import app.util2.AppServices
import event.ChapterCachedEvent
import event.ChapterCacheFailedEvent
import java.util.ArrayList
import java.util.LinkedHashSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MeshReaderViewModel(application: Application) : AndroidViewModel(application) {
    private val searchManager: FilmSearchStore by lazy {
        FilmSearchStore(viewModelScope)
    }

    private val mutex = Mutex()

    var isSearching = false

    fun launchBookLoad(book: MeshBook) {
        ScopedJob.Factory.launch(
            scope = viewModelScope,
            block = AddToReadHistoryAction(book, this, null),
        )
        ScopedJob.Factory.launch(
            scope = viewModelScope,
            block = BookOpenSuccessUpdate(book, null),
        )
    }

    lateinit var openMeshBook: OpenMeshBook

    lateinit var bookSource: BookSource

    fun findReadingProgress(bookmarks: List<BookChapterData>?): Int {
        logMessage("${openMeshBook.bookName()}${bookSource.getBookSourceMainId()}],开始查询阅读进度")
        val lastReadChapter = openMeshBook.get_lastReadChapter() ?: ""
        if (lastReadChapter.isEmpty()) {
            logMessage("${openMeshBook.bookName()}${bookSource.getBookSourceMainId()}],阅读进度为空")
            return -1
        }

        var chapterIndex = -1
        if (!AppServices.database().readRecord().hasBookRecord(openMeshBook.bookId()) && openMeshBook
                .getRecordCheck() == 1 || openMeshBook.getRecordCheck() == 2
        ) {
            chapterIndex = findChapterIndex(lastReadChapter, bookmarks)
        }

        logMessage("${openMeshBook.bookName()}${bookSource.getBookSourceMainId()}],找到阅读进度(${chapterIndex})")
        return chapterIndex
    }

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
        val bookData = appDb.getSearchBookDao().getSearchBook(
            openMeshBook.bookName(),
            openMeshBook.bookAuthor(),
            bookSource.getBookSourceMainId()
        )?.toBook() ?: run {
            CoroutineScopeKt.launch(scope, block = ChangeSourceFailure(null))
            return Pair(false, -1)
        }

        var result = findChapterIndexRemote(scope, bookData, bookSource, pageLoader, chapterTitle)
        if (result >= 0) {
            openMeshBook.setMeshBook(bookData)
            openMeshBook.setBookSourceMainId(bookSource.getBookSourceMainId())
            this.bookSource = bookSource

            MeshCoreProvider.saveBook(viewModelScope, bookData)
            return Pair(true, result)
        }
        if (bookData.getBookUrl().isBlank() || bookData.getTocUrl().isBlank()) {
            withTimeout(10000L, ChangeSourceContinuation(this, scope, bookSource, bookData, null))
        }

        if (bookData.getTocUrl().isBlank()) {
            CoroutineScopeKt.launch(scope, block = ChangeSourceTocFailure(null))
            return Pair(false, -1)
        }

        val fetchChapters: List<BookChapter> =
            withTimeout(10000L, ChangeSourceFetchChapters(this, scope, bookSource, bookData, null))
        if (fetchChapters.isEmpty()) {
            logMessage("${openMeshBook.bookName()}${bookSource.getBookSourceMainId()}],当前列表为空")
            return Pair(false, -1)
        }
        val fetchChapters2 = fetchChapters.map {
            BookChapterData(
                bookData.bookUUID(),
                it.title,
                BookChapter.id(it.url),
                it.getAbsoluteURL()
            )
        }.toMutableList()
        ScopedJob.Factory.launch(
            scope = viewModelScope,
            block = ChangeSourceSaveChapters(this, fetchChapters, bookData, bookSource, fetchChapters2, null),
        )

        logMessage("开始查询章节索引")
        result = findChapterIndex(chapterTitle, fetchChapters2)
        logMessage("")
        pageLoader.addAllChapter(fetchChapters2.map { it.txtChapter })
        if (result == -1) {
            if (chapterIndex in fetchChapters.indices) {
                logMessage("${openMeshBook.bookName()}${bookSource.getBookSourceMainId()}],通过章节名称【${chapterTitle}】未匹配到，跳转到章节索引【${chapterIndex}")
                result = chapterIndex
            }
        } else {
            logMessage("${openMeshBook.bookName()}${bookSource.getBookSourceMainId()}],通过章节名称【${chapterTitle}】匹配到了，章节索引【$result")
        }

        if (result <= 0) {
            logMessage("${openMeshBook.bookName()}${bookSource.getBookSourceMainId()}],未匹配到章节，跳转到首章")
            result = 0
        }

        val succeed = result >= 0
        if (succeed) {
            openMeshBook.setMeshBook(bookData)
            openMeshBook.setBookSourceMainId(bookSource.getBookSourceMainId())
            this.bookSource = bookSource

            MeshCoreProvider.saveBook(viewModelScope, bookData)
        }
        return Pair(succeed, result)
    }

    var lastTitle = ""

    fun logMessage(msg: String) {
        DebugTimer.log("[BookMeshManager]$msg")
        LogRegistry.getInstance().log("[BookMeshManager]$msg")
    }

    suspend fun findChapterIndexRemote(
        scope: LifecycleCoroutineScope,
        book: MeshBook,
        bookSource: BookSource,
        pageLoader: MeshPageLoader,
        chapterTitle: String,
    ): Int {
        val books = MeshCoreProvider.instance()
            .fetchChapters(scope, Dispatchers.IO, book.bookUUID(), bookSource.getBookSourceMainId())
        if (books == null) {
            return -1
        }

        val chapterIndex = findChapterIndex(chapterTitle, books)
        if (chapterIndex >= 0) {
            val chapterList = ArrayList<TxtChapter>()
            books.forEach {
                chapterList.add(it.txtChapter)
            }
            pageLoader.addAllChapter(chapterList)
        }
        return chapterIndex
    }

    private val chapterList by lazy { ArrayList<TxtChapter>() }

    private val loadingChapterKeys by lazy {
        LinkedHashSet<String>()
    }

    var isLoadingChapters = false

    var chapterLoadJob: ScopedJob<Unit>? = null

    var hasReadRecord = false

    var chapterIndex = 0
    fun cancelLoadChapterJob() {
        runCatching {
            chapterLoadJob?.cancel()
            chapterLoadJob = null
            ScopedJob.Factory.launch(
                scope = viewModelScope,
                block = {
                    mutex.withLock { loadingChapterKeys.clear() }
                },
            )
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
            logMessage("${openMeshBook.bookName()}${bookSource.getBookSourceMainId()}],开始查询章节数据(${chapters.size})")
            val job = ScopedJob.Factory.start(viewModelScope, Dispatchers.IO) {
                cancelLoadChapterJob()
                chapterList.addAll(chapters)
                for (chapter in chapterList) {
                    ensureActive()
                    val cid = chapter.cid
                    logMessage("${openMeshBook.bookName()}${bookSource.getBookSourceMainId()}$cid${chapter.title}")
                    if (!MeshCoreProvider.instance().isChapterCached(chapter.bookId, chapter.cid) && cid.isNotEmpty()) {
                        coroutineContext.ensureActive()
                        val key = "${chapter.bookId}${chapter.cid}"
                        if (!loadingChapterKeys.contains(key)) {
                            mutex.withLock { loadingChapterKeys.add(key) }
                            val cached = MeshCoreProvider.instance().downloadChapter(this, openMeshBook.meshBook(), cid)
                            if (cached) {
                                logMessage("${openMeshBook.bookName()}${bookSource.getBookSourceMainId()}$cid${chapter.title}")
                                LiveEventBus.get(ChapterCachedEvent::class.java).post(ChapterCachedEvent(cid))
                            } else {
                                logMessage("${openMeshBook.bookName()}${bookSource.getBookSourceMainId()}$cid${chapter.title}")
                                LiveEventBus.get(ChapterCacheFailedEvent::class.java).post(ChapterCacheFailedEvent(cid))
                                ensureActive()
                                mutex.withLock { loadingChapterKeys.remove(key) }
                            }
                        }
                    }
                }
                cancelLoadChapterJob()
            }
            job.onError {
                cancelLoadChapterJob()
            }
            chapterLoadJob = job
        }
    }

    override fun onCleared() {
        super.onCleared()
        cancelLoadChapterJob()
        searchManager.cancelSearch()
    }
}
