package com.frame.book.page.search

import app.util.AppSettings
import app.util.DateTimeValue
import text.StringUtils
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.toEpochMillis
import com.brivotor.frame.coroutine.CompositeCoroutine
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.SearchFilm
import com.brivotor.frame.data.entities.film.FilmSource
import com.brivotor.frame.model.webFilm.WebFilm
import kotlinx.coroutines.CloseableCoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.Executors
import kotlin.math.min

class VideoSearchHelper(private val scope: CoroutineScope) {

    private val selectedSources by lazy { arrayListOf<FilmSource>() }
    val searchingFlow by lazy { MutableStateFlow(false) }
    val searchingState = searchingFlow.asStateFlow()
    private val resultsFlow by lazy {
        // A one-slot buffer that drops the oldest keeps emit from suspending; a slow collector
        // sees only the newest list.
        MutableSharedFlow<List<SearchFilm>>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }
    val resultsState = resultsFlow.asSharedFlow()
    private val tasks = CompositeCoroutine()
    private var searchTaskId = 0L
    private var executorDispatcher: CloseableCoroutineDispatcher? = null
    private var upAdapterJob: Job? = null
    /** The films of the batch whose delayed emit upAdapterJob holds. */
    private var pendingFilms = listOf<SearchFilm>()
    private var lastAdapterUpdate = 0L
    private val threadCount = 10

    @Volatile
    private var sourceIndex = -1

    /**
     * Whether the next batch shown starts the list anew: true from a new search until its first
     * films are shown (an empty batch before them shows the empty state), false for its later
     * batches and further pages, which are added to the rows.
     */
    var isFirstPage = true

    var searchMode = SearchMode.Fuzzy
    var keyword = ""
    val results = arrayListOf<String>()
    private var page = 1

    fun cancelSearch() {
        scope.mainScope {
            searchingFlow.emit(false)
        }
        tasks.clear()
        executorDispatcher?.close()
        executorDispatcher = null
        // Zero never equals a real task id taken from the clock, so late results from cancelled
        // tasks are ignored.
        searchTaskId = 0
    }

    fun search(key: String, selectSourceIds: ArrayList<String>, searchMode: SearchMode) {
        this.searchMode = searchMode
        // Set before cancelSearch so a restart is flagged even when the search returns early on an
        // empty key or no sources.
        isFirstPage = true
        cancelSearch()
        synchronized(this) {
            results.clear()
        }
        // The previous search's batch still waiting to be emitted is dropped with the results.
        pendingFilms = listOf()
        upAdapter(listOf())
        if (key.isEmpty()) {
            return
        }
        getSelectedSources().clear()
        if (selectSourceIds.isNotEmpty()) {
            appDb.filmSourceDao.allSearchEnabled.let { sources ->
                sources.forEach { source ->
                    if (selectSourceIds.contains(source.sourceMainId)) {
                        getSelectedSources().add(source)
                    }
                }
            }
        } else {
            getSelectedSources().addAll(appDb.filmSourceDao.allSearchEnabled)
        }
        // With no matching enabled sources no worker is started and loading is never shown.
        if (getSelectedSources().isEmpty()) {
            return
        }
        scope.mainScope { StartSearchLoading(this@VideoSearchHelper)() }
        searchTaskId = DateTimeValue.now().toEpochMillis()
        keyword = key
        executorDispatcher?.close()
        executorDispatcher = Executors.newFixedThreadPool(threadCount).asCoroutineDispatcher()
        // Reset before the workers start so the first call takes index 0.
        sourceIndex = -1
        page = 1
        // Start one task per worker thread; each finished task starts the next source
        for (i in 0 until threadCount) {
            searchTask(searchTaskId)
        }
    }

    /** 加载下一页: the same word over the same sources, one page further. */
    fun loadMore() {
        if (keyword.isEmpty() || getSelectedSources().isEmpty()) return
        isFirstPage = false
        scope.mainScope { StartSearchLoading(this@VideoSearchHelper)() }
        searchTaskId = DateTimeValue.now().toEpochMillis()
        executorDispatcher?.close()
        executorDispatcher = Executors.newFixedThreadPool(threadCount).asCoroutineDispatcher()
        sourceIndex = -1
        page++
        for (i in 0 until threadCount) {
            searchTask(searchTaskId)
        }
    }

    fun getSelectedSources(): MutableList<FilmSource> {
        return selectedSources
    }

    fun upAdapter(data: List<SearchFilm>) {
        upAdapterJob?.cancel()
        // The batch of the delayed emit cancelled here goes out together with this one
        val data = pendingFilms + data
        pendingFilms = listOf()
        // Emit at most once per second; otherwise retry after a delay
        if (AppSettings.currentTime() >= lastAdapterUpdate + 1000) {
            lastAdapterUpdate = AppSettings.currentTime()
            scope.mainScope {
                resultsFlow.emit(data)
            }
        } else {
            pendingFilms = data
            upAdapterJob = scope.launch {
                delay(1000)
                pendingFilms = listOf()
                upAdapter(data)
            }
        }
    }

    fun searchTask(taskId: Long) {
        if (sourceIndex >= getSelectedSources().lastIndex) {
            // Sources are handed out by bumping sourceIndex; with N selected sources only indices
            // 0..N-1 are ever started, so extra workers beyond N start nothing.
            return
        }
        sourceIndex++
        executorDispatcher?.also { dispatcher ->
            getSelectedSources()[sourceIndex].let { source ->
                val task = WebFilm.searchFilm(scope, source, keyword, page, dispatcher)
                task.resetTimeout()
                task.onSuccess { books ->
                    val filterResult = books.filter {
                        StringUtils.isNotEmpty(it.name) && StringUtils.isNotEmpty(it.filmUrl)
                    }
                    // Results from a search that was cancelled or replaced carry an older taskId
                    // and are dropped here.
                    if (searchTaskId == taskId)
                        scope.tryLaunch { videoSearchInsertCoroutine(filterResult, this@VideoSearchHelper) }
                }
                task.onFinally {
                    if (sourceIndex < getSelectedSources().lastIndex) {
                        searchTask(taskId)
                    } else {
                        // Past the last source, each finishing task still bumps sourceIndex so the
                        // stop check below can count completions beyond the last index.
                        sourceIndex++
                    }
                    // All sources done once every worker has stepped past the last index
                    if (sourceIndex >= getSelectedSources().lastIndex + min(
                            getSelectedSources().size,
                            threadCount
                        )
                    ) {
                        scope.mainScope { StopSearchLoading(this@VideoSearchHelper)() }
                    }
                }
                tasks.add(task)
            }
        }
    }

}
