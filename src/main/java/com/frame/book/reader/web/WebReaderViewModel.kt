/*
 * Holds the web book passed in through an intent and loads its chapter list into a PageLoader,
 * first from local storage and then from the network, posting events that report the outcome. It
 * also fetches chapter contents in the background on Dispatchers.Default and posts one event for
 * each fetched or failed chapter. initWebBook has to run first, because every later book id comes
 * from openWebBook. A mutex-guarded key set stops two requests from fetching the same chapter, and
 * a generation counter makes sure only the latest request clears the shared queue when it ends.
 */
package com.frame.book.reader.web

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.dorvilin.base.ext.ScopedJob
import com.dorvilin.base.ext.tryLaunch
import com.frame.book.reader.entity.TxtChapter
import com.frame.book.reader.openBook.OpenWebBook
import com.frame.book.reader.pageLoader.PageLoader
import com.jeremyliao.liveeventbus.LiveEventBus
import app.event.BookFlagsEvent
import app.event.ClientIdEvent
import app.event.ClientIdRefreshEvent
import app.event.RecordSelectAltEvent
import app.event.RecordSelectEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import book.reader.toolbar.ReaderLazyHolder

class WebReaderViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Guards each add, remove and clear of loadChapterSet made from coroutines.
     */
    private val loadChapterLock = Mutex()
    /**
     * The chapters of the current fetch request. Its first cid is compared with a new request's
     * first cid to drop repeated requests, and it is emptied by cancelLoadChapterJob.
     */
    private val queryTxtChapterList: MutableList<TxtChapter> by lazy {
        mutableListOf()
    }
    /**
     * Keys built as bookId followed by cid, so book "b1" and chapter "c7" give "b1c7". A key is
     * present while its chapter is being fetched or has been fetched; a failed fetch removes its
     * key so the chapter can be retried.
     */
    private val loadChapterSet: MutableSet<String> by lazy {
        mutableSetOf()
    }

    private var loadChapterJob: ScopedJob<Unit>? = null
    /**
     * Raised once per new fetch job. A finishing job compares its captured value with this, so an
     * older job that ends late cannot wipe a newer request's queue.
     */
    private var loadChapterGeneration = 0
    private var readBookJob: Job? = null
    var openBookSuccess = false // 是否已经成功打开书
    var openWebBook: OpenWebBook? = null
    var isDaoXu = false
    var siteUrl = ""//当前资源网站

    /**
     * Falls back to an empty id when no book is open or the book has no id.
     */
    fun openBookId(): String {
        openWebBook?.let {
            return it.bookId() ?: ""
        }
        return ""
    }

    /**
     * The set is cleared in a launched coroutine under the lock, so that step happens after this
     * returns, while the queued list is cleared at once. Any exception is swallowed by
     * runCatching.
     */
    fun cancelLoadChapterJob() {
        runCatching {
            loadChapterJob?.cancel()
            loadChapterJob = null
            viewModelScope.launch {
                loadChapterLock.withLock {
                    loadChapterSet.clear()
                }
            }
            queryTxtChapterList.clear()
        }
    }

    /**
     * Removes the chapter's key so a later request fetches it again. The delete result is returned
     * before the asynchronous key removal runs.
     */
    fun deleteChapter(chapterId: String?): Boolean {
        val delete = BookWebManager.chapter.deleteChapter(openBookId(), chapterId ?: "")
        viewModelScope.launch {
            loadChapterLock.withLock {
                loadChapterSet.remove(openBookId() + chapterId)
            }
        }
        return delete
    }

    /**
     * An intent without KEY_BOOK leaves the current book and the ReaderLazyHolder values
     * unchanged.
     */
    fun initWebBook(intent: Intent?) {
        val infile = getBookFile(intent)
        infile?.let {
            openWebBook = infile
            ReaderLazyHolder.currentBookId = infile.bookId(); ReaderLazyHolder.currentBookName = infile.bookName()
        }
    }

    private fun getBookFile(intent: Intent?): OpenWebBook? {
        if (intent?.hasExtra("KEY_BOOK") == true) {
            return intent.getParcelableExtra("KEY_BOOK")
        }
        return null
    }

    /**
     * Cancels both earlier jobs before reloading. Local chapters are shown first and then network
     * chapters are added, and the network list is saved.
     */
    fun loadBookData(pageLoader: PageLoader) {
        runCatching {
            loadChapterSet.clear()
        }
        loadChapterJob?.cancel()
        readBookJob?.cancel()
        readBookJob = viewModelScope.tryLaunch {
            // Stays true only if both sources return nothing; in that case BookFlagsEvent is
            // posted.
            var needReSearch = true
            val bookId = openWebBook?.bookId() ?: ""
            val local = BookWebManager.chapter.queryChapterListFromLocal(bookId)
            if (!local.isNullOrEmpty()) {
                pageLoader.addAllChapter(local.map {
                    it.txtChapter
                })
                needReSearch = false
                LiveEventBus.get(RecordSelectEvent::class.java).post(RecordSelectEvent())
            }
            val link = openWebBook?.webBook()?.bookLink ?: ""
            val net = BookWebManager.chapter
                .queryChapterListFromNet(bookId, link)
            if (!net.isNullOrEmpty()) {
                pageLoader.addAllChapter(net.map {
                    it.txtChapter
                })
                needReSearch = false
                LiveEventBus.get(RecordSelectAltEvent::class.java).post(RecordSelectAltEvent())
                BookWebManager.chapter.saveChapterList(bookId, net)
            }
            if (needReSearch) {
                LiveEventBus.get(BookFlagsEvent::class.java).post(BookFlagsEvent())
            }
        }
    }

    /**
     * Example: if [c1, c2] is queued, a new request [c1, c3] is ignored because both start with
     * c1.
     */
    fun loadChapterInfo(txtChapterList: List<TxtChapter>?) {
        txtChapterList ?: return
        val chapters = txtChapterList.toMutableList()
        if (chapters.isEmpty()) {
            return
        }
        val cid = queryTxtChapterList.firstOrNull()?.cid
        val cid2 = chapters.firstOrNull()?.cid
        if (cid == cid2) {//如果连章id的相同，去掉就行了
            return
        }
        // The running request is cancelled before the new job is made: called from the new job's
        // body it cancelled that job itself (loadChapterJob already names it there), so a lone
        // request loaded nothing and its chapters, left queued, turned the next request away.
        cancelLoadChapterJob()
        queryTxtChapterList.addAll(chapters)
        // Captured for the end-of-job check on the main thread.
        val generation = ++loadChapterGeneration
        loadChapterJob = ScopedJob(viewModelScope, Dispatchers.Default) {
            for (txtChapter in chapters) {
                ensureActive()
                val bookId = openWebBook?.bookId() ?: ""
                val sequenceId = txtChapter?.cid ?: ""
                // Cached chapters and chapters without a cid are skipped and post no event.
                if (BookWebManager.chapter.isChapterCached(
                        bookId = bookId,
                        chapterId = txtChapter.cid
                    ) || sequenceId.isEmpty()
                ) {
                    continue
                }
                coroutineContext.ensureActive()
                val key = bookId + txtChapter.cid
                //判定当前章节在缓存中是否存在
                if (loadChapterSet.contains(key)) {
                    //true,后续不需要重新加载
                    continue
                }
                //重新加载
                loadChapterLock.withLock {
                    loadChapterSet.add(key)
                }
                val loadChapterContent = BookWebManager.chapter.loadChapterContent(
                    bookId,
                    sequenceId,
                    txtChapter?.realChapterLink ?: ""
                )
                // Success posts a refresh event with the cid. Failure posts ClientIdEvent and
                // releases the key so the chapter can be retried.
                if (loadChapterContent) {
                    LiveEventBus.get(ClientIdRefreshEvent::class.java)
                        .post(ClientIdRefreshEvent(sequenceId))
                } else {
                    LiveEventBus.get(ClientIdEvent::class.java).post(ClientIdEvent(sequenceId))
                    ensureActive()
                    loadChapterLock.withLock {
                        loadChapterSet.remove(key)
                    }
                }
            }
            // Checked on the main thread against the current generation, so only the latest job
            // clears the queue.
            withContext(Dispatchers.Main) {
                if (generation == loadChapterGeneration) {
                    cancelLoadChapterJob()
                }
            }
        }.apply {
            // An error reported through onError also clears the queue and key set, so a later
            // request is not turned away.
            onError {
                cancelLoadChapterJob()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        cancelLoadChapterJob()
    }
}
