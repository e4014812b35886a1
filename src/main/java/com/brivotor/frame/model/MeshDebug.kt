package com.brivotor.frame.model

import com.brivotor.frame.data.entities.BookChapter
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.model.webBook.WebBook
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.coroutineContext

/**
 * Debugger of one book source: runs search (or a detail URL, or "title::explore url"), book info,
 * table of contents and the first chapter, and reports each step to the callback.
 */
object MeshDebug {

    interface Callback {
        fun printLog(msg: String, state: MeshDebugState)
    }

    private var callback: Callback? = null

    // only lines of the source being debugged are reported
    @Volatile
    private var debugSource: String? = null

    private var startTime = System.currentTimeMillis()

    private var job: Job? = null

    private val timeFormat = SimpleDateFormat("[mm:ss.SSS]", Locale.getDefault())

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun cancelDebug(destroy: Boolean = false) {
        job?.cancel()
        job = null
        if (destroy) {
            debugSource = null
            callback = null
        }
    }

    fun log(
        sourceUrl: String?,
        msg: String? = "",
        print: Boolean = true,
        state: MeshDebugState = MeshDebugState.Normal
    ) {
        val cb = callback ?: return
        if (!print || debugSource == null || sourceUrl != debugSource) return
        val text = if (state == MeshDebugState.Normal) {
            "${timeFormat.format(Date(System.currentTimeMillis() - startTime))} ${msg.orEmpty()}"
        } else {
            msg.orEmpty()
        }
        cb.printLog(text, state)
    }

    suspend fun startDebug(scope: CoroutineScope, bookSource: BookSource, key: String) {
        cancelDebug()
        val src = bookSource.bookSourceUrl
        debugSource = src
        startTime = System.currentTimeMillis()
        job = coroutineContext[Job]
        try {
            when {
                key.startsWith("http://", true) || key.startsWith("https://", true) -> {
                    log(src, "⇒开始访问详情页:$key")
                    val book = MeshBook()
                    book.bookUrl = key
                    book.bookSourceMainId = bookSource.bookSourceMainId
                    infoDebug(scope, bookSource, book)
                }
                key.contains("::") -> {
                    val url = key.substringAfter("::")
                    log(src, "⇒开始访问发现页:$url")
                    val books = WebBook.exploreBookAwait(scope, bookSource, url, 1)
                    log(src, "︽发现页解析完成")
                    books.firstOrNull()?.let { infoDebug(scope, bookSource, it.toBook()) }
                        ?: log(src, "⇒未获取到书籍")
                }
                else -> {
                    log(src, "⇒开始搜索关键字:$key")
                    val books = WebBook.searchBookAwait(scope, bookSource, key)
                    log(src, "︽搜索页解析完成")
                    books.firstOrNull()?.let { infoDebug(scope, bookSource, it.toBook()) }
                        ?: log(src, "⇒未获取到书籍")
                }
            }
        } catch (e: Exception) {
            log(src, "⇒${e.localizedMessage}")
            throw e
        } finally {
            // a finished run leaves nothing for cancelDebug to stop
            job = null
        }
    }

    private suspend fun infoDebug(scope: CoroutineScope, bookSource: BookSource, book: MeshBook) {
        val src = bookSource.bookSourceUrl
        log(src, "︾开始解析详情页")
        WebBook.getBookInfoAwait(scope, bookSource, book)
        log(src, "︽详情页解析完成")
        log(src, "︾开始解析目录页")
        val chapters = WebBook.getChapterListAwait(scope, bookSource, book)
        log(src, "︽目录页解析完成")
        val first = chapters.firstOrNull()
        if (first == null) {
            log(src, "≡没有正文章节")
            return
        }
        contentDebug(scope, bookSource, book, first)
    }

    private suspend fun contentDebug(scope: CoroutineScope, bookSource: BookSource, book: MeshBook, chapter: BookChapter) {
        val src = bookSource.bookSourceUrl
        log(src, "︾开始解析正文页")
        val content = WebBook.getContentAwait(scope, bookSource, book, chapter)
        log(src, content, state = MeshDebugState.Normal)
        log(src, "︽正文页解析完成")
    }
}
