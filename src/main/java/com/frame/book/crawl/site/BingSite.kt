/*
 * Builds Bing search-page URLs for the keyword query and reads the first h2 link of each b_algo
 * result as a BookSite. No redirect resolution is done, so the href is stored as both the real and
 * the raw URL.
 */
package com.frame.book.crawl.site

import java.net.URLEncoder
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.select.Elements

class BingSite : SearchSite() {
    override fun siteName(): String = "必应"

    override fun resultSelector(): String = "ol[id=b_results]"

    override fun buildPageUrl(page: Int): String {
        // Page 1 gives first=0 and page 2 gives first=10.
        val first = (page - 1) * 10
        val q = URLEncoder.encode(buildSearchQuery(), "UTF-8")
        return engineHost("https://cn.bing.com") + "/search?first=$first&q=$q"
    }

    override suspend fun parseBookSite(elements: Elements): List<BookSite> {
        val searchSites = ArrayList<BookSite>()
        withContext(Dispatchers.IO) {
            val bResults = elements.firstOrNull() ?: return@withContext
            val results = bResults.getElementsByClass("b_algo")
            results.forEach { result ->
                val h2 = result.getElementsByTag("h2").firstOrNull() ?: return@forEach
                val aTag = h2.getElementsByTag("a").firstOrNull() ?: return@forEach
                val title = aTag.text()
                val url = aTag.attr("href")
                // The href is kept as-is, without any scheme check.
                searchSites.add(BookSite(title, url, url))
            }
        }
        return searchSites
    }
}
