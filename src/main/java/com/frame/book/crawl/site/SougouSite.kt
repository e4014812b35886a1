/*
 * Turns a Sogou results page into BookSite entries. It uses the same flow as the 360 adapter: take
 * heading links, resolve each raw URL concurrently on the IO dispatcher, and keep only http or
 * https results in page order. One difference is that relative links are made absolute against the
 * Sogou host before they are resolved.
 */
package com.frame.book.crawl.site

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.jsoup.select.Elements
import java.net.URLEncoder

class SougouSite : SearchSite() {
    override fun siteName() = "搜狗"
    override fun resultSelector() = "div[id=main]"

    override fun buildPageUrl(page: Int): String {
        return engineHost("https://www.sogou.com") + "/web?ie=utf8&page=${page}&query=${URLEncoder.encode(buildSearchQuery(), "UTF-8")}"
    }

    override suspend fun parseBookSite(elements: Elements): List<BookSite> {
        val result = mutableListOf<BookSite>()
        withContext(Dispatchers.IO) {
            val searchCharts = elements.firstOrNull() ?: return@withContext
            // Only the first element with class results is used, and every h3 inside it counts as
            // a candidate.
            val maybeBooks = searchCharts.getElementsByClass("results")
            if(maybeBooks.isEmpty()) return@withContext
            val searchResults = maybeBooks[0].getElementsByTag("h3")

            searchResults
                .mapNotNull {
                    val a = it.getElementsByTag("a")
                    if(a.isEmpty()) null else a[0]
                }
                .map { a ->
                    val title = a.text()
                    var rawUrl = a.attr("href")
                    if (rawUrl.startsWith("/")) {
                        //默认为https
                        rawUrl = "https://www.sogou.com${rawUrl}"
                    }
                    BookSite(title, "", rawUrl)
                }
                .map {r ->
                    async(Dispatchers.IO) {
                        //解析真实站点
                        r.also { it.realUrl = UrlRedirectResolver.resolveRedirect(it.rawUrl) ?: "" }
                    }
                }
                .forEach {
                    // Awaiting in list order keeps the page order, because all lookups were
                    // started before this loop.
                    val r = it.await()
                    // An unresolved link becomes an empty string, fails this test and is left out.
                    if(r.realUrl.startsWith("http:")
                        || r.realUrl.startsWith("https:")) {
                        result.add(r)
                    }
                }
        }
        return result
    }
}
