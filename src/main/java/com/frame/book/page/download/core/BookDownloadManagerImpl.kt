/*
 * Keeps the in-memory list of book download missions and limits how many of them run at once.
 * initTaskList loads stored books and their chapters into missions. toggleDownload, retry,
 * autoRetry, pause and setMaxDownloads change mission state, and fillDownloadSlots then starts
 * idle missions until the number of active jobs reaches maxDownloads. A mission counts as running
 * while its job is active, so stopping one means completing its job and clearing it. Several
 * methods lock on the manager itself, state changes go to a single listener on the main
 * dispatcher, and the copy-on-write list lets readers iterate a snapshot without locking.
 */
package com.frame.book.page.download.core

import app.util.ToastManager
import com.dorvilin.base.ext.mainScope
import com.frame.book.reader.mesh.BookMeshManager
import com.frame.book.reader.web.BookWebManager
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.extend.completeIfActive
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.litepal.LitePal

class BookDownloadManagerImpl: BookDownloadManager {

    companion object {
        /**
         * One instance per process, created lazily under a lock on first access.
         */
        val instance: com.frame.book.page.download.core.BookDownloadManagerImpl by lazy(
            LazyThreadSafetyMode.SYNCHRONIZED) {
            com.frame.book.page.download.core.BookDownloadManagerImpl()
        }
    }

    // 下载监听
    private var callback: DownloadCallback2? = null

    // 同时下载书籍数量
    private var maxDownloads = PlankCacheConfig.getDownloadCount()

    // 下载任务列表（线程安全）
    private val tasks = CopyOnWriteArrayList<BookDownloadMission>()

    /**
     * 获取书籍下载状态
     */
    override fun getDownloadState(bookId: String?): DownloadState? {
        // A null or empty id returns null without searching, and so does an id with no mission.
        if (bookId.isNullOrEmpty()) return null
        return findTask(bookId)?.book?.downloadState
    }

    /**
     * 获取书籍列表
     */
    override fun getBooks(): ArrayList<TableBook> {
        // A new list is built on each call, so callers can change it without touching the
        // missions, though the TableBook objects themselves are shared.
        val bookList = ArrayList<TableBook>()
        tasks.forEach { task ->
            task.book.let {
                bookList.add(it)
            }
        }
        return bookList
    }

    /**
     * 自动重试（重置错误章节）
     */
    override fun autoRetry(bookId: String) {
        mainScope.launch {
            val task = findTask(bookId) ?: return@launch
            // An errored book becomes pending at its saved chapterIndex and slots are refilled at
            // once, so it may start immediately if a slot is free.
            if (task.book.isError()) {
                task.setPending(task.book.chapterIndex)
                fillDownloadSlots()
                withContext(Dispatchers.Main) {
                    callback?.onStarted(bookId)
                }
            } else if (task.book.isFinish()) {
                // 重置数据库中错误章节的状态
                LitePal.where("bookId = ? and state = ?", bookId, ChapterState.Error.value.toString())
                    .find(TableChapter::class.java)?.forEach { chapter ->
                        chapter.setNoneState()
                    }
                // 重置内存中错误章节的状态
                val chapterList = task.book.chapterList.filter {
                    it.state == ChapterState.Error.value
                }
                // Chapters held in memory are reset separately, because the rows returned by the
                // query are separate objects from the mission's chapter list.
                chapterList.forEach{
                    it.state = ChapterState.None.value
                }
                // A finished book whose error chapters were reset is put back into the pending
                // state instead of being started here.
                task.setPending(task.book.chapterIndex)
                withContext(Dispatchers.Main){
                    callback?.onPaused(bookId)
                }
                // Runs after the state callback, so listeners see the pending state before any slot
                // is filled.
                fillDownloadSlots()
            }
        }
    }

    /**
     * 开始下载/暂停下载
     */
    override fun toggleDownload(bookId: String) {
        // A paused book starts only if there is room under the limit, a downloading book is
        // paused, and any other state is ignored.
        val task = findTask(bookId) ?: return
        if (task.book.isPause()) {
            synchronized(this) {
                // When full, checkDownloadLimit has already shown a toast, so returning here just
                // leaves the book paused.
                if (!checkDownloadLimit()) {
                    return
                }
                // 再次检查任务状态，防止在等待过程中状态变化
                val task = findTask(bookId)
                if (task?.book?.isPause() == true) {
                    // start runs inside a coroutine on the main scope rather than directly under
                    // the lock.
                    mainScope.launch {
                        task.start()
                    }
                }
            }
        } else if (task.book.isDownloading()) {
            pause(bookId)
        }
    }

    /**
     * 设置下载状态改变监听
     */
    override fun setCallback(callback: DownloadCallback2?) {
        this.callback = callback
    }

    /**
     * 获取下载状态改变监听
     */
    override fun getCallback(): DownloadCallback2? {
        return callback
    }

    /**
     * 重试下载
     */
    override fun retry(bookId: String, retryCallback: DownloadCallback3) {
        // When the limit is reached, the method returns before launching, and retryCallback is not
        // called.
        if (!checkDownloadLimit()) {
            return
        }
        mainScope.launch {
            val task = findTask(bookId)
            if (task != null) {
                // The retry counter is cleared before the state check, so it also resets for books
                // that are neither errored nor finished.
                task.book.errorRetryTimes = 0
                if (task.book.isError()) {
                    task.setPending(task.book.chapterIndex)
                    fillDownloadSlots()
                    withContext(Dispatchers.Main) {
                        callback?.onStarted(bookId)
                    }
                } else if (task.book.isFinish()) {
                    // 重置数据库中错误章节的状态
                    LitePal.where("bookId = ? and state = ?", bookId, ChapterState.Error.value.toString())
                        .find(TableChapter::class.java)?.forEach { chapter ->
                            chapter.setNoneState()
                        }
                    // 重置内存中错误章节的状态
                    val chapterList = task.book.chapterList.filter {
                        it.state == ChapterState.Error.value
                    }
                    chapterList.forEach{
                        it.state = ChapterState.None.value
                    }
                    task.setPending(task.book.chapterIndex)
                    withContext(Dispatchers.Main){
                        callback?.onPaused(bookId)
                    }
                    fillDownloadSlots()
                }
            }
            // Runs whether or not a mission was found, so the caller's dialog is always finished
            // and dismissed once the coroutine runs.
            withContext(Dispatchers.Main){
                retryCallback.onFinish()
                retryCallback.onDismiss()
            }
        }
    }

    /**
     * 设置同时下载书籍数量
     */
    override fun setMaxDownloads(max: Int) {
        synchronized(this) {
            if (max == maxDownloads) return

            // Raising the limit from 2 to 4 starts at most 2 missions whose job isn't active and
            // whose book isn't finished; unlike fillDownloadSlots, paused books are included here.
            if (max > maxDownloads) {
                // 启动更多任务
                tasks.filter { it.job?.isActive != true && !it.book.isFinish() }
                    .take(max - maxDownloads)
                    .forEach { it.start() }
            } else {
                // 需要停止一些任务
                tasks.filter { it.job?.isActive == true && it.book.isDownloading() }
                    .take(maxDownloads - max)
                    .forEach {
                        if (it.book.isFinish()) return@forEach
                        // Lowering the limit from 3 to 1 stops at most 2 running downloads: each
                        // is made pending at its current chapter and its job is completed and
                        // cleared, so it is picked up again when slots free.
                        it.setPending(it.book.chapterIndex)
                        it.job?.let{ job ->
                            job.completeIfActive()
                        }
                        it.job = null
                    }
            }

            // Stored last because both branches above work out their counts from the old limit.
            maxDownloads = max
        }
    }

    /**
     * 填充下载插槽
     */
    override fun fillDownloadSlots() {
        synchronized(this) {
            if (tasks.isEmpty()) {
                return
            }
            // Any active job counts as a used slot, whatever state its book is in.
            val activeCount = tasks.count { it.job?.isActive == true }
            if (activeCount >= maxDownloads) return

            // Fills only the free slots, in list order: with maxDownloads 3 and 1 active job, at
            // most the first 2 idle unfinished tasks that are not paused are started.
            tasks.filter { it.job?.isActive != true && !it.book.isFinish() && !it.book.isPause() }
                .take(maxDownloads - activeCount)
                .forEach { it.start() }
        }
    }

    /**
     * 添加下载书籍
     */
    override fun addTask(task: BookDownloadMission) {
        // Adding a mission doesn't start it; a later fillDownloadSlots or toggleDownload does.
        tasks.add(task)
    }

    /**
     * 删除书籍
     */
    override fun deleteBook(bookId: String, deleteCallback: DownloadCallback?) {
        mainScope.launch {
            // 停止下载任务
            val task = findTask(bookId)
            // The job is stopped before any rows are deleted, then the chapter rows are removed
            // and then the book row.
            if (task != null) {
                task.job?.let{
                    it.completeIfActive()
                }
                task.job = null
                val bookEntity = task.book
                // 删除书籍下载章节
                bookEntity.chapterList.forEach { chapterEntity ->
                    chapterEntity.delete()
                }
                // 获取书籍相关信息
                val bookName = bookEntity.bookName ?: ""
                val bookAuthor = bookEntity.bookAuthor ?: ""
                // 删除书籍数据
                bookEntity.delete()

                // 删除下载本地网络数据
                if (task.fromLocal) {
                    // Local books are removed by id through the web manager, and online books by
                    // name and author, with empty strings when those are null.
                    BookWebManager.chapter.deleteBook(task.bookId)

                } else if (task.fromOnline) {
                    BookMeshManager.readerCore.deleteBook(bookName, bookAuthor)
                }
                // 移除下载书籍
                tasks.remove(task)
                deleteCallback?.onSuccess()
            } else {
                // onSuccess is reported even when no mission matched, and slots are refilled in
                // both cases.
                deleteCallback?.onSuccess()
            }
            fillDownloadSlots()
        }
    }

    /**
     * 查找任务
     */
    override fun findTask(bookId: String): BookDownloadMission? {
        // Returns the first mission with a matching id, so any later duplicate is never found.
        return tasks.find { it.bookId == bookId }
    }

    /**
     * 获取下载列表
     */
    override fun initTaskList() {
        // Builds one mission per stored book, with its chapters attached and the web and mesh
        // flags taken from the book; none of them is started here.
        mainScope.launch {
            // 从数据库获取下载书籍
            val bookList = ArrayList<TableBook>()
            LitePal.findAll(TableBook::class.java)?.let {
                bookList.addAll(it)
            }
            // 添加书籍任务
            bookList.forEach { bookEntity ->
                // 获取下载章节
                val chapterList = LitePal.where("bookId = ?", bookEntity.bookId).find(TableChapter::class.java)
                bookEntity.chapterList = chapterList
                // 添加下载任务
                val task = BookDownloadMission(bookEntity.bookId, bookEntity, bookEntity.isWebBook(), bookEntity.isMeshBook)
                tasks.add(task)
            }
        }
    }

    /**
     * 检查下载限制
     */
    fun checkDownloadLimit(): Boolean {
        // Counts only active jobs whose book is downloading, so an active but pending mission
        // doesn't count here, while fillDownloadSlots counts every active job.
        val downloadingTasks = tasks.count { it.job?.isActive == true && it.book.isDownloading() }
        if (downloadingTasks >= maxDownloads) {
            ToastManager.getInstance().showToast(0,
                "同时可缓存${maxDownloads}本")
            return false
        }
        return true
    }

    /**
     * 暂停书籍下载
     */
    fun pause(bookId: String) {
        // The check runs under the lock but the change runs in a coroutine, so the finish state is
        // checked again before pausing.
        synchronized(this) {
            val task = findTask(bookId) ?: return
            if (task.book.isDownloading()) {
                mainScope.launch {
                    // 再次检查任务状态，防止在等待过程中状态变化
                    if (!task.book.isFinish()) {
                        task.setPause()
                        task.job?.let{
                            it.completeIfActive()
                        }
                        task.job = null
                    }
                }
            }
        }
    }

}
