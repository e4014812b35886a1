/*
 * Runs a keyword search across the enabled book sources and merges what it finds into one shared
 * result list. A start or a load-more call resets the state, opens a fresh fixed thread pool and
 * starts one chain per thread. Each chain claims the next source index, searches that source and,
 * when it finishes, claims another until none are left. Results are reported through throttled
 * resultFlow emissions, and every stage also launches one of the mesh*Coroutine helpers. In
 * name-and-author mode, the last chain to finish picks a best match and hands it to
 * resultCallback.
 */
package com.frame.book.page.search

import com.dorvilin.base.ext.ScopedJob
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.tryLaunchIO
import com.dorvilin.base.ext.toEpochMillis
import com.frame.book.reader.manager.DebugTimer
import com.brivotor.frame.coroutine.CompositeCoroutine
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.data.entities.SearchBook
import com.brivotor.frame.model.webBook.WebBook
import coroutine.CoroutineUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import text.StringUtils
import app.util.AppSettings
import app.util.DateTimeValue
import java.util.concurrent.Executors

class MeshSearchHelper (val scope: CoroutineScope) {
    /**
     * This is both the size of the search thread pool and the most source chains that run at once.
     */
    private val threadCount = 10
    private val tasks = CompositeCoroutine()
    private val sourceListLazy = lazy {  mutableListOf<BookSource>() }
    val searchResults = arrayListOf<SearchBook>()
    private var searchDispatcher: ExecutorCoroutineDispatcher? = null
    var searchMode: SearchMode = SearchMode.Fuzzy
    val searchingFlowLazy = lazy { MutableStateFlow(false) }
    val searchingFlow = searchingFlowLazy.value.asStateFlow()
    /**
     * With one extra slot and DROP_OLDEST, emit never suspends, and a slow collector only sees the
     * latest emission.
     */
    private val resultFlowLazy = lazy { MutableSharedFlow<ArrayList<SearchBook>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST) }
    val resultFlow = resultFlowLazy.value.asSharedFlow()
    var notifyResult = false
    var resultCallback: ((SearchBook?) -> Unit)? = null
    private var upAdapterJob: Job? = null
    private var lastUpdateTime: Long = 0
    @Volatile
    private var sourceIndex = -1
    /**
     * Set to epoch millis per run. Callbacks compare their captured id against it, so results from
     * a cancelled or replaced run are ignored.
     */
    private var currentTaskId: Long = 0
    var searchKeyword: String = ""
    private var pageNumber = 1
    private var targetBookName: String = ""
    private var targetAuthor: String = ""

    fun cancelSearch() {
        scope.tryLaunch {
            meshSearchCancelCoroutine(this@MeshSearchHelper)
        }
        // Setting the id to 0 makes every in-flight task's id stale.
        tasks.clear()
        searchDispatcher?.close()
        searchDispatcher = null
        currentTaskId = 0
    }

    /**
     * 开始搜索
     */
    fun startSearch(key: String, selectSourceIds: List<String>, searchMode: SearchMode) {
        this.searchMode = searchMode
        cancelSearch()
        synchronized(this@MeshSearchHelper) {
            searchResults.clear()
        }
        // Emits the just-cleared list so observers drop results from the earlier run.
        upAdapter()
        if (key.isEmpty()) {
            if (notifyResult) {
                resultCallback?.invoke(null)
            }
            return
        }
        val sources = getSourceList()
        sources.clear()
        // Keeps only the search-enabled sources whose bookSourceMainId was selected. An empty
        // selection means all of them.
        if (selectSourceIds.isNotEmpty()) {
            appDb.bookSourceDao.getAllSearchEnabled().forEach { source ->
                if (selectSourceIds.contains(source.bookSourceMainId)) {
                    sources.add(source)
                }
            }
        } else {
            sources.addAll(appDb.bookSourceDao.getAllSearchEnabled())
        }
        if (sources.isEmpty()) {
            if (notifyResult) {
                resultCallback?.invoke(null)
            }
            return
        }
        scope.tryLaunch {
            meshSearchStartCoroutine(this@MeshSearchHelper)
        }
        currentTaskId = DateTimeValue.now().toEpochMillis()
        searchKeyword = key
        searchDispatcher?.close()
        // Each run gets its own pool, and the previous one is closed first.
        searchDispatcher = Executors.newFixedThreadPool(threadCount).asCoroutineDispatcher()
        sourceIndex = -1
        pageNumber = 1
        // Starts threadCount chains. When there are fewer sources, the surplus calls find nothing
        // to claim and return.
        repeat(threadCount) {
            searchTask(currentTaskId)
        }
    }


    /**
     * 加载下一页: the same word over the same sources, one page further; the books found are
     * merged into the results as the first page's are.
     */
    fun loadMore() {
        // Results and the source list are kept, and only the page moves forward. Tasks still
        // running from the previous page are ignored through the new task id.
        if (searchKeyword.isEmpty() || getSourceList().isEmpty()) return
        scope.tryLaunch {
            meshSearchStartCoroutine(this@MeshSearchHelper)
        }
        currentTaskId = DateTimeValue.now().toEpochMillis()
        searchDispatcher?.close()
        searchDispatcher = Executors.newFixedThreadPool(threadCount).asCoroutineDispatcher()
        sourceIndex = -1
        pageNumber++
        repeat(threadCount) {
            searchTask(currentTaskId)
        }
    }

    fun getSourceList(): MutableList<BookSource>{
        return sourceListLazy.value
    }

    /**
     * 根据书名作者搜索
     */
    fun searchBookByName(bookName: String, author: String,callback: ((SearchBook?) -> Unit)?) {
        // notifyResult is never reset, so later startSearch calls on this helper also end by
        // calling resultCallback.
        notifyResult = true
        targetBookName = bookName
        targetAuthor = author
        resultCallback = callback
        startSearch(bookName, emptyList(),SearchMode.Fuzzy)
    }


    /**
     * Searches every enabled source for the book and gives the best match of the first finish (see
     * searchBookByName), or null; a cancelled caller cancels the search.
     */
    suspend fun simpleSearchBook(bookName: String, author: String): SearchBook? =
        suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { cancelSearch() }
            // Completes at most once. A callback arriving after cancellation is dropped because
            // the continuation is no longer active.
            searchBookByName(bookName, author) { book ->
                if (continuation.isActive) continuation.resume(book)
            }
        }

    fun searchTask(taskId: Long) {
        // Claims the next source by advancing sourceIndex. Once the last index is claimed, extra
        // callers do nothing.
        if (sourceIndex >= getSourceList().lastIndex) {
            return
        }
        sourceIndex++
        val dispatcher = searchDispatcher
        if (dispatcher == null) {
            return
        }
        val source = getSourceList()[sourceIndex]

        val task = WebBook.searchBook(
            scope,
            source,
            searchKeyword,
            page = pageNumber,
            dispatcher = dispatcher
        )
        task.resetTimeout()
        task.onSuccess {
            // Books with a blank name or author are dropped before merging.
            val books = it.filterTo(ArrayList()) {
                StringUtils.isNotBlank(it.name) && StringUtils.isNotBlank(it.author)
            }
            if (currentTaskId == taskId) {
                scope.tryLaunchIO {
                    meshSearchSuccessCoroutine(books, this@MeshSearchHelper)
                }
            }
        }
        task.onFinally {
            // While sources remain, this chain continues with the next one. Otherwise the chain
            // ends, and the increment records that it has ended.
            if (sourceIndex < getSourceList().lastIndex) {
                searchTask(taskId)
            } else {
                sourceIndex++
            }
            // 所有书源都已搜索完成
            if (sourceIndex >= getSourceList().lastIndex + minOf(getSourceList().size, threadCount)) {
                scope.tryLaunch {
                    meshSearchFinishCoroutine(this@MeshSearchHelper)
                }
                if (notifyResult) {
                    DebugTimer.log("onSearchFinish")
                    scope.tryLaunchIO {
                        meshSearchFinishInsertCoroutine(this@MeshSearchHelper)
                    }
                    var book: SearchBook? = null
                    // Looks for an exact name match, also requiring the author when the result has
                    // one, and otherwise takes the first result. Any exception thrown while
                    // scanning leaves book null.
                    kotlin.runCatching {
                        book = searchResults.firstOrNull {
                            if (StringUtils.isNotBlank(it.author)) {
                                it.name == targetBookName && it.author == targetAuthor
                            } else {
                                it.name == targetBookName
                            }
                        } ?: searchResults.firstOrNull()
                    }
                    scope.tryLaunch {
                        meshSearchFinishCallbackCoroutine(book, this@MeshSearchHelper)
                    }

                }
            }
        }
        tasks.add(task)
    }


    fun upAdapter() {
        upAdapterJob?.cancel()
        // Emits at most once per second. A call inside the window replaces any pending retry with
        // one scheduled a second later, so the last call always ends in an emission.
        if (AppSettings.currentTime() < lastUpdateTime + 1000) {
            upAdapterJob = scope.launch {
                delay(1000)
                upAdapter()
            }
        } else {
            lastUpdateTime = AppSettings.currentTime()
            scope.tryLaunch {
                // Emits the live searchResults list itself, so every emission carries the same
                // list object.
                resultFlowLazy.value.emit(searchResults)
            }
        }
    }


    /**
     * 更新换源列表
     */
    fun updateSourceList(bookName: String, author: String, finish: (() -> Unit)?): ScopedJob<*> {
        return ScopedJob.Factory.create(scope, Dispatchers.IO) {
            // This id, together with the current source count, keys the stored time of the last
            // refresh.
            val searchId =   MeshBook.bookUUID(bookName, author)
            val currentTimeStamp = AppSettings.currentTime() / 1000
            val sourceSize = appDb.bookSourceDao.getAll().size
            val selectTime = com.frame.plank.datastore.DataStoreBook.getBookCitySelectTime(sourceSize,searchId)
            if (appDb.searchBookDao.getChangeSourceSearch(bookName, author).isNotEmpty()) {
                // Cached change-source results are searched again only once they are older than
                // cacheExpirySeconds. Otherwise finish runs straight away.
                if (currentTimeStamp - selectTime > com.frame.plank.datastore.DataStoreDefaults.cacheExpirySeconds) {
                    // Stops here if the job was cancelled before the network search starts.
                    CoroutineUtils.ensureActive(this)
                    searchBookByName(bookName, author) {
                        scope.tryLaunchIO {
                            // The refresh time is stored only after the search has reported back.
                            com.frame.plank.datastore.DataStoreBook.setBookCitySelectTime(searchId,sourceSize,currentTimeStamp)
                        }
                        finish?.invoke()
                    }
                }else{
                    finish?.invoke()
                }
            } else {
                // With nothing cached, the search always runs, and the time is stored once it
                // completes.
                searchBookByName(bookName, author) {
                    finish?.invoke()
                    scope.tryLaunchIO {
                        com.frame.plank.datastore.DataStoreBook.setBookCitySelectTime(searchId,sourceSize,currentTimeStamp)
                    }
                }
            }
        }
    }
}
