/*
 * Runs WebBook's whole chain on the local site. searchBookAwait gives hits, toBook turns one hit
 * into a book, and getBookInfoAwait fills that book in. getChapterListAwait then reads the chapter
 * list from the filled book, and getContentAwait fetches one chapter's text. Each call takes the
 * runBlocking scope as its coroutine scope, and later steps use fields that earlier ones set, such
 * as tocUrl. The debugger test collects MeshDebug's log through a callback set before startDebug.
 */
package com.brivotor.frame.model

import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.model.webBook.WebBook
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.booksite.BookSite

/**
 * WebBook against the book-site stand-in: search, book info, table of contents over two pages and
 * chapter content with an HTML source (jsoup steps, ## regex, a script rule) and a JSON source
 * (JSONPath, POST search); a failed fetch, a detail page answering a search, and the debugger's
 * step log. In the sandbox: on the plain JVM its coroutines' first Random read android.os.Build (on the
 * class path) outside it, whose failed start broke every later Robolectric class of a selective run.
 */
@RunWith(RobolectricTestRunner::class)
class WebBookTest {

    private val base = BookSite.start()
    private val html = BookSite.htmlSource(base)
    private val json = BookSite.jsonSource(base)

    @Test
    fun htmlSourceSearchInfoTocContent() = runBlocking {
        val found = WebBook.searchBookAwait(this, html, "青石")
        assertEquals(1, found.size)
        val hit = found[0]
        assertEquals("林远舟", hit.author)
        assertEquals("$base/book/1.html", hit.bookUrl)
        assertEquals("$base/cover/1.jpg", hit.coverUrl)
        // A hit carries the main id of the source that found it.
        assertEquals(html.bookSourceMainId, hit.bookSourceMainId)

        val book = WebBook.getBookInfoAwait(this, html, hit.toBook())
        assertEquals("青石巷", book.name)
        // Unlike the multi-line kind in the search results, the book info gives a single kind.
        assertEquals("都市", book.kind)
        assertEquals("第三章 档案馆", book.latestChapterTitle)
        assertEquals("$base/book/1/", book.tocUrl)

        val chapters = WebBook.getChapterListAwait(this, html, book)
        // The three chapters span two table-of-contents pages, and their indexes run from 0 across
        // both pages.
        assertEquals(listOf("第一章 不走的怀表", "第二章 旧邮票", "第三章 档案馆"), chapters.map { it.title })
        assertEquals(2, chapters[2].index)

        val text = WebBook.getContentAwait(this, html, book, chapters[1])
        // The exact match shows that the chapter text lacks the marker that the raw content rule
        // returned in RuleEngineTest.
        assertEquals("表壳里夹着一张泛黄的邮票，邮戳上的地名已经没人记得。\n他决定去城北的档案馆问一问。", text)
    }

    @Test
    fun jsonSourceThroughPostSearch() = runBlocking {
        val hit = WebBook.searchBookAwait(this, json, "苏晚").single()
        assertEquals("雾中灯塔", hit.name)
        val book = WebBook.getBookInfoAwait(this, json, hit.toBook())
        assertTrue(book.intro.orEmpty().startsWith("海岛上的灯塔"))
        val chapters = WebBook.getChapterListAwait(this, json, book, true)
        assertEquals("$base/api/chapter/2/2", chapters[1].url)
        assertEquals("第二章 航海日志", book.latestChapterTitle)
        assertEquals("日志的最后一页被撕掉了，只剩下半行字。\n“北偏东，十二海里”。",
            WebBook.getContentAwait(this, json, book, chapters[1]))
    }

    @Test
    fun detailPageAnsweringASearchAndAFailedFetch() = runBlocking {
        // no list elements: the page is read as the one book it describes
        val direct = html.copy(searchUrl = "$base/book/{{key}}.html")
        val hit = WebBook.searchBookAwait(this, direct, "3").single()
        assertEquals("星河渡口", hit.name)
        assertEquals("陈北", hit.author)

        val missing = MeshBook()
        missing.bookUrl = "$base/book/99.html"
        // runCatching captures the failure, so the test can check its type instead of ending.
        val error = runCatching { WebBook.getBookInfoAwait(this, html, missing) }.exceptionOrNull()
        assertTrue(error is java.io.IOException)
    }

    @Test
    fun debuggerReportsEachStep() = runBlocking {
        val lines = ArrayList<Pair<String, MeshDebugState>>()
        MeshDebug.setCallback(object : MeshDebug.Callback {
            override fun printLog(msg: String, state: MeshDebugState) {
                lines.add(msg to state)
            }
        })
        MeshDebug.startDebug(this, html, "雾中")
        val states = lines.map { it.second }.toSet()
        // Every MeshDebugState value must have been reported at least once.
        assertTrue(states.containsAll(MeshDebugState.values().toList()))
        assertTrue(lines.last().first.endsWith("︽正文页解析完成"))
        // The marker text must never appear in a line logged in the Normal state.
        assertFalse(lines.any { it.first.contains("本站首发") && it.second == MeshDebugState.Normal })
        MeshDebug.cancelDebug(true)
    }
}
