/*
 * Fetches one sort tab of an RSS source through AnalyzeUrl and parses the body with Jsoup's XML
 * parser into RssArticle rows. The rows are inserted into the article table before they are
 * returned. getArticles is the job-wrapped form of getArticlesAwait, which holds the whole path.
 */
package com.brivotor.frame.model.rss

import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.AnalyzeUrl
import com.brivotor.frame.data.entities.RssArticle
import com.brivotor.frame.data.entities.RssSource
import com.dorvilin.base.ext.ScopedJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.parser.Parser
import kotlin.coroutines.CoroutineContext

/**
 * Articles of an RSS source's sort tab: the sort URL (a URL rule, so {{page}} works) is fetched and
 * read as an RSS or Atom feed; the articles are stored, where the article list reads them.
 */
object Rss {

    fun getArticles(
        scope: CoroutineScope,
        sortName: String,
        sortUrl: String,
        rssSource: RssSource,
        page: Int,
        context: CoroutineContext = Dispatchers.IO
    ): ScopedJob<List<RssArticle>> = ScopedJob.Factory.create(scope, context) {
        getArticlesAwait(sortName, sortUrl, rssSource, page)
    }

    suspend fun getArticlesAwait(
        sortName: String,
        sortUrl: String,
        rssSource: RssSource,
        page: Int
    ): List<RssArticle> {
        val res = AnalyzeUrl(sortUrl, page = page, baseUrl = rssSource.sourceUrl).getStrResponseAwait()
        // A missing body parses as empty text and yields no articles.
        val articles = parseFeed(sortName, rssSource.sourceUrl, res.url, res.body ?: "")
        // Nothing is written when the feed has no item with a link.
        if (articles.isNotEmpty()) {
            appDb.rssArticleDao.insert(*articles.toTypedArray())
        }
        return articles
    }

    // Feed order is kept: the first item gets the highest order value.
    private fun parseFeed(sortName: String, origin: String, baseUrl: String, body: String): List<RssArticle> {
        val doc = Jsoup.parse(body, baseUrl, Parser.xmlParser())
        // RSS uses item elements; Atom entry elements are read only when there are no items.
        val items = doc.select("item").ifEmpty { doc.select("entry") }
        val now = System.currentTimeMillis()
        return items.mapIndexed { index, item ->
            val description = first(item, "description", "summary", "content")?.text()
            // Atom links carry the address in href and RSS links carry it as element text; a link
            // with neither stays empty.
            val link = item.selectFirst("link")?.let { it.attr("href").ifEmpty { it.text() } }.orEmpty()
            RssArticle(
                origin = origin,
                sort = sortName,
                title = item.selectFirst("title")?.text().orEmpty(),
                order = now - index,
                link = AnalyzeUrl.absoluteUrl(baseUrl, link),
                pubDate = first(item, "pubDate", "published", "updated")?.text(),
                description = description?.let { Jsoup.parse(it).text() },
                image = imageOf(item, description)?.let { AnalyzeUrl.absoluteUrl(baseUrl, it) }
            )
        }.filter { it.link.isNotEmpty() }
    }

    private fun first(item: Element, vararg tags: String): Element? =
        tags.asSequence().mapNotNull { item.selectFirst(it) }.firstOrNull()

    // an image enclosure, a media tag, or the first picture of the description
    private fun imageOf(item: Element, description: String?): String? {
        item.select("enclosure").firstOrNull { it.attr("type").startsWith("image") }?.let { return it.attr("url") }
        // media|content is Jsoup's selector syntax for the namespaced media:content tag.
        item.select("media|content, media|thumbnail").firstOrNull()?.attr("url")?.takeIf { it.isNotEmpty() }?.let { return it }
        return description?.let { Jsoup.parse(it).selectFirst("img")?.attr("src") }?.takeIf { it.isNotEmpty() }
    }
}
