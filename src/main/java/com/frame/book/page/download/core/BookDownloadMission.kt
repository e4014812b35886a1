/*
 * Drives the download of one book: start launches a lazy coroutine that merges a chapter list,
 * from the local web store or from a book source, into book.chapterList and the database, then
 * fetches each chapter not yet downloaded, in list order. The setDownloading, setProgress,
 * setPause, setPending and setFinish methods update the TableBook and post the matching
 * downloadCore callback on mainScope. The job field is the shared state: start refuses to launch
 * while it is set, and pause, pending and finish clear it. setFinish may send the book into an
 * automatic retry instead of reporting completion.
 */
package com.frame.book.page.download.core

import book.reader.toolbar.ReaderLazyHolder
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.utils.NetUtils
import com.frame.book.reader.mesh.BookMeshManager
import com.frame.book.reader.web.BookWebManager
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.extend.completeIfActive
import com.brivotor.frame.data.appDb
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.litepal.LitePal

class BookDownloadMission(
    val bookId: String,
    val book: TableBook,
    val fromLocal: Boolean,
    val fromOnline: Boolean,
) {

    /**
     * Holds the running download coroutine. Null means no run is held, which lets start launch
     * again and keeps setProgress from forcing the downloading state.
     */
    var job: Job? = null

    fun checkAutoRetry(): Boolean {
        // book.errorRetryTimes is raised on every finish that leaves chapters not downloaded, until it
        // reaches the configured limit. With a limit of 2, such a book is reset twice before onFinish
        // is reported.
        if (book.chapterList.all { it.downloadSuccess() }) return false
        // When this returns true, setFinish skips onCompleted and fillDownloadSlots, so listeners
        // see onStarted again instead of a completion.
        if (book.errorRetryTimes < PlankCacheConfig.getDownloadErrorRetry()) {
            book.errorRetryTimes += 1
            ReaderLazyHolder.downloadCore.autoRetry(bookId)
            mainScope.tryLaunch {
                ReaderLazyHolder.downloadCore.getCallback()?.onStarted(bookId)
            }
            return true
        }
        return false
    }

    fun setDownloading() {
        book.setDownloading()
        mainScope.tryLaunch {
            ReaderLazyHolder.downloadCore.getCallback()?.onStarted(bookId)
        }
    }

    fun setFinish() {
        // The finished run's job is released first, so a later start call is not blocked by it.
        job?.completeIfActive()
        job = null
        book.setFinish()

        if (!checkAutoRetry()) {
            mainScope.tryLaunch {
                ReaderLazyHolder.downloadCore.getCallback()?.onCompleted(bookId)
            }
            // Slots are refilled only on a real completion, never after an automatic retry.
            ReaderLazyHolder.downloadCore.fillDownloadSlots()
        }
    }

    fun setPause() {
        job?.completeIfActive()
        job = null
        book.setPause()
        mainScope.tryLaunch {
            ReaderLazyHolder.downloadCore.getCallback()?.onPaused(bookId)
        }
    }

    /**
     * Missions are equal when their bookId matches, whatever book or flags they carry. hashCode
     * uses the same key, so hash sets and maps keep one mission per book.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is BookDownloadMission) {
            other.bookId == bookId
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return bookId.hashCode()
    }

    fun setPending(s: Int) {
        job?.completeIfActive()
        job = null
        book.setPending(s)

        // A pending book is reported to listeners through onPaused, the same callback setPause
        // uses.
        mainScope.tryLaunch {
            ReaderLazyHolder.downloadCore.getCallback()?.onPaused(bookId)
        }
    }

    fun setProgress(total: Int, success: Int, error: Int) {
        // This puts the book back into the downloading state only while a job is still held, then
        // reports progress.
        if (job != null && book.downloadState != DownloadState.Downloading) {
            // Without the job check, a progress call that lands after setPause or setPending
            // cleared job would flip a paused book back to downloading.
            book.setDownloading()
        }
        mainScope.tryLaunch {
            ReaderLazyHolder.downloadCore.getCallback()?.onProgress(
                total, success, error, bookId
            )
        }
    }

    fun start() {
        // A second start while a run is held, or on a finished book, does nothing.
        if (job != null) return
        if (book.isFinish()) return

        // The job is created lazily, so its body cannot run before this assignment. By the time it
        // starts, job refers to this Job, which the clearing below and the null check in
        // setProgress rely on.
        job = mainScope.tryLaunch(start = CoroutineStart.LAZY) {

            val startIndex = book.chapterIndex
            when (val result = when {
                fromLocal -> {
                    loadChaptersFromLocal(startIndex)
                }
                fromOnline -> {
                    loadChaptersFromSource(startIndex)
                }
                else -> {
                    loadChaptersFromSource(startIndex)
                }
            }) {
                // Local books fetch content through BookWebManager; all others go through
                // BookMeshManager's reader core.
                DownloadResult.SUCCESS -> {
                    if (fromLocal) {
                        loadChapterContents(this)
                    } else {
                        cacheChapters(this)
                    }
                }

                else -> {
                    // When the chapter-list load fails, the run ends here with job cleared and no
                    // callback sent, so start can be called again.
                    job?.completeIfActive()
                    job = null
                }
            }
        }

        // 启动延迟创建的任务
        mainScope.tryLaunch {
            job?.start()
        }
    }


    private suspend fun loadChaptersFromSource(startIndex: Int): DownloadResult {
        // A missing source ends the run with ERROR_GET_SOURCE_FAIL before any network call.
        val source = appDb.bookSourceDao.getBookSourceByMainId(book.bookSourceMainId ?: "")
            ?: return DownloadResult.ERROR_GET_SOURCE_FAIL

        val remoteChapters = BookMeshManager.readerCore.queryChapterList(
            mainScope,
            Dispatchers.IO,
            book.bookName ?: "",
            book.bookAuthor ?: "",
            source.bookSourceMainId
        )
        // A null list means the query failed. An empty list is not an error and simply adds
        // nothing.
        if (remoteChapters == null) return DownloadResult.ERROR_GET_CHAPTER_LIST_FAIL

        book.updateSourceName(source.bookSourceName)

        val newChapters = mutableListOf<TableChapter>()
        // Chapters already in chapterList are skipped by id, so a repeated call adds only new
        // ones. Example: with startIndex 10, 50 remote chapters, and positions 10 to 19 already
        // present, the 30 chapters at positions 20 to 49 are added.
        val existingChapterIds = book.chapterList.map { it.chapterId }.toSet()

        remoteChapters.forEachIndexed { index, remoteChapter ->
            if (index >= startIndex) {
                if (!existingChapterIds.contains(remoteChapter.chapterId)) {
                    newChapters.add(TableChapter(
                        remoteChapter.chapterId, bookId, chapterLink = remoteChapter.url, chapterName = remoteChapter.title
                    ).apply { clearSavedState() })
                }
            }
        }

        if (newChapters.isNotEmpty()) {
            // The batch is saved before it is added in memory, so a failed save leaves chapterList
            // unchanged and returns ERROR_TASK_CREATE_FAIL.
            if (!LitePal.saveAll(newChapters)) return DownloadResult.ERROR_TASK_CREATE_FAIL
            book.chapterList.addAll(newChapters)
        }

        return DownloadResult.SUCCESS
    }

    private suspend fun loadChaptersFromLocal(startIndex: Int): DownloadResult {
        val localChapters = BookWebManager.chapter.queryChapterListFromLocal(bookId)

        // Local books always take this fixed source name, with no source lookup.
        book.updateSourceName("全网搜书")
        val newChapters = mutableListOf<TableChapter>()
        val existingChapterIds = book.chapterList.map { it.chapterId }.toSet()

        localChapters.forEachIndexed { index, remoteChapter ->
            if (index >= startIndex) {
                if (!existingChapterIds.contains(remoteChapter.chapterId)) {
                    newChapters.add(TableChapter(
                        remoteChapter.chapterId,
                        bookId,
                        chapterLink = remoteChapter.url,
                        chapterName = remoteChapter.title
                    ).apply { clearSavedState() })
                }
            }
        }

        if (newChapters.isNotEmpty()) {
            if (!LitePal.saveAll(newChapters)) return DownloadResult.ERROR_TASK_CREATE_FAIL
            book.chapterList.addAll(newChapters)
        }

        return DownloadResult.SUCCESS
    }


    private suspend fun cacheChapters(job: CoroutineScope) {
        setDownloading()

        // The total is read once. Successes continue from the book's stored count, while errors
        // count only this run, since chapters already downloaded are skipped. Example: with a
        // total of 50 and 20 stored successes, one cached, one failed and one loaded chapter
        // report (50,21,0), (50,21,1) and (50,22,1).
        var antecedent = book.totalChapterCount

        var successChapterCount = book.successChapterCount
        var errorChapterCount = 0

        // 按顺序缓存章节
        for (p in book.chapterList) {
            // This throws on cancellation and ends the loop at once, unlike loadChapterContents,
            // which keeps looping but skips every remaining chapter.
            job.ensureActive()
            if (p.downloadSuccess()) continue

            // 是否已经缓存过了
            val isCached = BookMeshManager.readerCore.isChapterCached(p.bookId, p.chapterId)
            if (isCached) {
                p.setSuccessState()
                successChapterCount++
            } else if (NetUtils.isConnected()) {
                // 进行网络请求缓存
                val success = BookMeshManager.readerCore.loadChapterContent(
                    job,
                    Dispatchers.IO,
                    book.bookName ?: "",
                    book.bookAuthor ?: "",
                    book.bookSourceMainId ?: "",
                    p.chapterId
                )

                if (success) {
                    p.setSuccessState()
                    successChapterCount++
                } else {
                    p.setErrorState()
                    errorChapterCount++
                }
            } else {
                // Offline chapters are marked failed without a request, so setFinish sees them as
                // not downloaded and may start an automatic retry.
                p.setErrorState()
                errorChapterCount++
            }

            setProgress(
                antecedent, successChapterCount, errorChapterCount
            )
        }

        // A cancelled scope skips setFinish, so no completion callback or retry follows from that
        // run.
        if (job.isActive) {
            setFinish()
        }
        return
    }

    private suspend fun loadChapterContents(job: CoroutineScope) {
        setDownloading()

        var antecedent = book.totalChapterCount

        var successChapterCount = book.successChapterCount
        var errorChapterCount = 0

        // 按顺序缓存章节，作用域失效后跳过其余章节
        for (p in book.chapterList) {
            if (!job.isActive || p.downloadSuccess()) continue

            // 是否已经缓存过了
            val isCached = BookWebManager.chapter.isChapterCached(p.bookId, p.chapterId)
            if (isCached) {
                p.setSuccessState()
                successChapterCount++
            } else if (NetUtils.isConnected()) {
                // Content is loaded by the chapter's txtChapter rather than by book name, author
                // and source id.
                val success = BookWebManager.chapter.loadChapterContent(p.txtChapter)
                if (success) {
                    p.setSuccessState()
                    successChapterCount++
                } else {
                    p.setErrorState()
                    errorChapterCount++
                }
            } else {
                p.setErrorState()
                errorChapterCount++
            }

            setProgress(
                antecedent, successChapterCount, errorChapterCount
            )
        }

        // As in cacheChapters, setFinish is called only if the scope is still active after the
        // loop.
        if (job.isActive) {
            setFinish()
        }
        return
    }

}
