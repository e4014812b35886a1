/*
 * Runs one book source through a StepLogger run as a fixed chain. The key picks the first book,
 * then infoDebug reads its detail page and table of contents, and contentDebug reads the first
 * chapter. A step that finds nothing logs it and ends the chain. A thrown error ends it through
 * debugRun.
 */
package com.brivotor.frame.model

import com.brivotor.frame.data.entities.BookChapter
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.model.webBook.WebBook
import kotlinx.coroutines.CoroutineScope

/**
 * Debugger of one book source: runs search (or a detail URL, or "title::explore url"), book info,
 * table of contents and the first chapter, and reports each step to the callback.
 */
object MeshDebug : StepLogger<MeshDebugState>(MeshDebugState.Normal) {

    interface Callback {
        fun printLog(msg: String, state: MeshDebugState)
    }

    /**
     * Hands the callback's printLog to the logger as a bound reference; null stops all printing.
     */
    fun setCallback(callback: Callback?) = setPrinter(callback?.let { it::printLog })

    suspend fun startDebug(scope: CoroutineScope, bookSource: BookSource, key: String) {
        val src = bookSource.bookSourceUrl
        debugRun(src) {
            when {
                // Checked before '::', so a URL containing '::' still counts as a detail page.
                key.startsWith("http://", true) || key.startsWith("https://", true) -> {
                    log(src, "⇒开始访问详情页:$key")
                    val book = MeshBook()
                    book.bookUrl = key
                    // The new book is tied to the source through the source's main id.
                    book.bookSourceMainId = bookSource.bookSourceMainId
                    infoDebug(scope, bookSource, book)
                }
                key.contains("::") -> {
                    val url = key.substringAfter("::")
                    log(src, "⇒开始访问发现页:$url")
                    val books = WebBook.exploreBookAwait(scope, bookSource, url, 1)
                    log(src, "︽发现页解析完成")
                    // Only the first explored book is debugged; when there is none, the elvis
                    // branch logs that no book was found.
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
        }
    }

    /**
     * Runs info and then the table of contents on the same book object; only the first chapter
     * goes on to the content step.
     */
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
        // The chapter text goes out as a normal line, so it carries the elapsed-time prefix like
        // the step messages.
        log(src, content, state = MeshDebugState.Normal)
        log(src, "︽正文页解析完成")
    }
}
