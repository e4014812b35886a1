/*
 * Runs SearchSession end to end with LocalBing, which keeps BingSite's selector and parser but
 * points result pages at the local book site. search starts the session's job on the IO dispatcher
 * and pumps the main looper until onSiteSearched reports a book count. It then returns a copy of
 * the session's results with that count. The first search is answered from the web and the second
 * from LocalWebBookCache, which is emptied before and after the test so that only this run's entry
 * counts.
 */
package com.frame.book.crawl

import android.app.Application
import android.os.Looper
import app.AppHolder
import com.frame.book.crawl.site.BingSite
import com.frame.book.crawl.site.SearchSite
import com.frame.plank.bean.WebBookBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jsoup.select.Elements
import org.litepal.LitePal
import org.junit.After
import org.junit.Assert.assertEquals
import com.frame.plank.datastore.PlankCacheConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.booksite.BookSite
import java.net.URLEncoder

/**
 * The whole-web search: the crawl session walks a search engine's result pages (the book
 * site's page in Bing's shape, read by BingSite's own parser), reads each result's book site into
 * a book with its chapters and keeps it in the crawl cache; a later search that the engine answers
 * with nothing finds that book in the cache.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebCrawlTest {

    /** Bing's result list and parser, on the book site's engine page instead of cn.bing.com. */
    private class LocalBing(val base: String) : SearchSite() {
        private val bing = BingSite()
        override fun siteName() = bing.siteName()
        override fun resultSelector() = bing.resultSelector()
        /**
         * Paging matches Bing: start 1 gives first=0, start 2 gives first=10; the query is
         * URL-encoded as UTF-8.
         */
        override fun buildPageUrl(start: Int) =
            "$base/web/search?first=${(start - 1) * 10}&q=${URLEncoder.encode(buildSearchQuery(), "UTF-8")}"
        override suspend fun parseBookSite(elements: Elements) = bing.parseBookSite(elements)
    }

    private fun search(base: String, key: String): Pair<List<WebBookBean>, Int> {
        val session = SearchSession(LocalBing(base)).apply { site.keyword = key }
        // -1 means nothing has been reported yet; any count, even 0, ends the wait.
        var done = -1
        val callback = object : SearchCallback {
            override fun onSearchComplete() {}
            override fun onSiteSearched(bookCount: Int, isAllSitesSearched: Boolean) { done = bookCount }
            override fun onBookFound(book: WebBookBean) {}
        }
        session.run { searchJob = scope.launch(Dispatchers.IO) { searchBooks(callback) } }
        // Up to 600 rounds: each advances the main looper by 50 ms so posted callbacks run, then
        // sleeps 20 ms of real time for the IO work.
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            // toList copies the results, so later changes inside the session do not alter what the
            // test checks.
            if (done >= 0) return session.results.toList() to done
            Thread.sleep(20)
        }
        throw AssertionError("the search never finished")
    }

    @Test
    fun findsTheBookOnTheWebThenInTheCache() {
        AppHolder.setup(RuntimeEnvironment.getApplication(), false)
        // the crawl cache's store, as the app's start initializes it
        LitePal.initialize(RuntimeEnvironment.getApplication())
        // Logged out, from an empty crawl cache (the cache answers the second search; an earlier
        // class's crawl may have kept the book under another address).
        PlankCacheConfig.setUserToken(null)
        PlankCacheConfig.setUserInfo(null)
        LitePal.deleteAll(LocalWebBookCache::class.java)
        val base = BookSite.start()
        // The first search must give one book with its three chapters in order.
        val (found, count) = search(base, "青石巷")
        assertEquals(1, count)
        val book = found.single()
        assertEquals("青石巷", book.bookName)
        assertEquals("$base/book/1/", book.bookLink)
        assertEquals(listOf("第一章 不走的怀表", "第二章 旧邮票", "第三章 档案馆"), book.chapterList!!.map { it.chapterName })

        // A shorter key contained in the title; a count of 1 and the same link show that the kept
        // book is returned.
        val (cached, cachedCount) = search(base, "青石")
        assertEquals(1, cachedCount)
        assertEquals(listOf("$base/book/1/"), cached.map { it.bookLink })
    }

    @After
    fun tearDown() {
        // Empties the cache so the next class does not start with this book.
        LitePal.deleteAll(LocalWebBookCache::class.java)
    }
}
