/*
 * Runs a loopback HTTP server for each test that answers four fixed paths: a 302 redirect, a
 * script redirect, a page linking to itself and a GBK page. The tests feed those URLs, or
 * search-result HTML fragments that point at them, to the crawl classes. Each test parses a Jsoup
 * document selected with the site's own result selector and compares titles, URLs or text. start
 * must run first so that base holds the current port.
 */
package com.frame.book.crawl

import android.app.Application
import app.AppHolder
import com.frame.book.crawl.site.BaiduSite
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.frame.book.crawl.site.BingSite
import com.frame.book.crawl.site.BookSite
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.jsoup.Jsoup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.net.InetAddress
import java.net.InetSocketAddress

// Web search for a novel: result pages of the search engines are read into book sites; Baidu's
// links are resolved to the real site through its redirect (a local server plays the redirector).
// (Robolectric: the engines' address setting is the app's.)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchSiteParseTest {

    private lateinit var server: HttpServer
    private lateinit var base: String

    @Before
    fun start() {
        AppHolder.setup(RuntimeEnvironment.getApplication(), false)
        // Port 0 lets the system pick a free port, which is read back into base once the server
        // has started.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { ex ->
            ex.use {
                // Any other path, such as /gone, gets a 404 with no body.
                when (it.requestURI.path) {
                    "/moved" -> { it.responseHeaders.add("Location", "http://book.test/1/"); it.sendResponseHeaders(302, -1) }
                    "/script" -> {
                        // A 200 with no Location header, so the real address can come only from
                        // the script's replace target.
                        val body = "<script>window.location.replace(\"https://book.test/2/\")</script>".toByteArray()
                        it.sendResponseHeaders(200, body.size.toLong()); it.responseBody.write(body)
                    }
                    "/self" -> {
                        // The next-page link points back at this same path, so the expected text
                        // is the content div only once.
                        val body = "<div id=\"content\">第一段</div><a href=\"/self\">下一页</a>".toByteArray()
                        it.sendResponseHeaders(200, body.size.toLong()); it.responseBody.write(body)
                    }
                    "/gbk" -> {
                        // The body is GBK bytes and the response carries no Content-Type header,
                        // so the second meta tag is the only charset hint.
                        val body = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html\"><meta charset=\"gbk\"></head><body>第一章</body></html>".toByteArray(charset("GBK"))
                        it.sendResponseHeaders(200, body.size.toLong()); it.responseBody.write(body)
                    }
                    else -> it.sendResponseHeaders(404, -1)
                }
            }
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun baiduKeepsResolvedHttpLinksInPageOrder() = runBlocking {
        val site = BaiduSite()
        val html = """<div id="content_left">
            <h3><a href="$base/moved">Book one</a></h3>
            <h3><a href="$base/gone">Dead link</a></h3>
            <article><a href="$base/script">Book two</a></article>
            <article><a href="javascript:;">No link</a></article></div>"""
        val found = site.parseBookSite(Jsoup.parse(html).select(site.resultSelector()))
        // /moved resolves through its 302 and /script through its script. The 404 link and the
        // javascript: link are absent, and the order follows the page.
        assertEquals(listOf("Book one" to "http://book.test/1/", "Book two" to "https://book.test/2/"),
            found.map { it.title to it.realUrl })
    }

    // A chapter page whose "下一页" leads back to itself is read once, and the reading ends.
    @Test(timeout = 30_000)
    fun aChapterPageLinkingOnToItselfIsReadOnce() {
        val url = "$base/self"
        // The test's timeout turns an endless next-page loop into a failure instead of a hang.
        assertEquals("第一段", MultiPageCrawler().extractContent(url, Jsoup.connect(url).get()))
    }

    // A page whose Content-Type meta tag names no charset is read in the charset of its meta charset tag.
    @Test
    fun aPageIsReadInTheCharsetItsMetaTagsName() = runBlocking {
        assertEquals(true, BookSiteHtmlExtractor().extractorHtml("$base/gbk").contains("第一章"))
    }

    @Test
    fun bingTakesTitledLinksAsIsAndPagesByTen() = runBlocking {
        val site = BingSite().apply { keyword = "k" }
        val html = """<ol id="b_results"><li class="b_algo"><h2><a href="https://a.test/">A</a></h2></li>
            <li class="b_algo"><p>no title</p></li></ol>"""
        assertEquals(listOf(BookSite("A", "https://a.test/", "https://a.test/")),
            site.parseBookSite(Jsoup.parse(html).select(site.resultSelector())))
        // Page 3 at ten results per page starts at (3 - 1) × 10 = 20, and the trailing & keeps a
        // value like first=200 from matching.
        assertEquals(true, site.buildPageUrl(3).contains("first=20&"))
    }
}
