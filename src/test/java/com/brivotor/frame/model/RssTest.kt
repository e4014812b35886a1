/*
 * Fetches a feed from the local book site with Rss.getArticlesAwait. It then checks the parsed
 * articles, and checks that the same articles were stored in appDb under the source URL and sort
 * name. Setting AppHolder.application first lets appDb open. The fetch and the read run one after
 * the other inside a single withContext on IO, so the read sees what the fetch stored.
 */
package com.brivotor.frame.model

import android.app.Application
import app.AppHolder
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.RssSource
import com.brivotor.frame.model.rss.Rss
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.booksite.BookSite

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RssTest {

    @Test
    fun feedArticlesAreReadAndStored() = runBlocking {
        AppHolder.application = RuntimeEnvironment.getApplication()
        val base = BookSite.start()
        val source = RssSource(sourceUrl = "$base/rss", sourceName = "渡口书屋")
        val (list, stored) = withContext(Dispatchers.IO) {
            // The arguments are the sort name, the feed URL, the source and page 1.
            val list = Rss.getArticlesAwait("最新", "$base/rss", source, 1)
            // The stored articles are keyed by source.sourceUrl, here $base/rss, and by the sort
            // name passed to the fetch.
            list to appDb.rssArticleDao.flowByOriginSort(source.sourceUrl, "最新").first()
        }
        assertEquals(3, list.size)
        val first = list[0]
        assertEquals("青石巷 第三章 档案馆", first.title)
        assertEquals("$base/book/1/3.html", first.link)
        assertEquals("$base/cover/1.jpg", first.image)
        assertEquals(BookSite.books[0].intro, first.description)
        // The same links in the same order show that the rows were stored in parse order.
        assertEquals(list.map { it.link }, stored.map { it.link })
    }
}
