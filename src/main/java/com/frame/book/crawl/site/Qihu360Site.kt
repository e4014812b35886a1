/*
 * Turns a 360 results page into BookSite entries. buildPageUrl gives the page address, and
 * parseBookSite reads the first element it receives and takes each list item's heading link as a
 * title and raw URL. It then resolves every raw URL concurrently on the IO dispatcher and keeps,
 * in page order, only entries whose resolved address is http or https.
 */
package com.frame.book.crawl.site

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.jsoup.select.Elements
import util.psid
import java.net.URLEncoder

class Qihu360Site : SearchSite() {
    override fun siteName() = "360"
    override fun resultSelector() = "div[id=main]"

    override fun buildPageUrl(page: Int): String {
        // The search query is URL-encoded as UTF-8, and page goes into pn unchanged.
        return engineHost("https://www.so.com") + "/s?q=${URLEncoder.encode(buildSearchQuery(), "UTF-8")}&src=srp&psid=${psid()}&pn=${page}"
    }

    override suspend fun parseBookSite(elements: Elements): List<BookSite> {
        val result = mutableListOf<BookSite>()
        withContext(Dispatchers.IO) {
            val searchChunk = elements.firstOrNull() ?: return@withContext

            val searchResults = searchChunk.getElementsByTag("ul")
            if (searchResults.isEmpty()) return@withContext

            // Only the first ul is scanned, and any item without an h3 holding a link is dropped.
            val maybeBooks = searchResults[0].getElementsByTag("li")

            maybeBooks
                .mapNotNull { li ->
                    val h3 = li.getElementsByTag("h3")
                    val a = if(h3.isEmpty()) return@mapNotNull null else h3[0].getElementsByTag("a")
                    if(a.isEmpty()) return@mapNotNull null else a[0]
                }
                .map { a ->
                    val title = a.text()
                    val rawUrl = a.attr("href")
                    BookSite(title, "", rawUrl)
                }
                .map {r ->
                    async(Dispatchers.IO) {
                        //解析真实站点
                        r.also { it.realUrl = UrlRedirectResolver.resolveRedirect(it.rawUrl) ?: "" }
                    }
                }
                .forEach {
                    // The eager map has already started every async lookup, so awaiting in list
                    // order keeps page order while the lookups still run in parallel.
                    val r = it.await()
                    // A null resolution becomes an empty string and so fails this check.
                    if(r.realUrl.startsWith("http:")
                        || r.realUrl.startsWith("https:")) {
                        result.add(r)
                    }
                }
        }
        return result
    }
}
