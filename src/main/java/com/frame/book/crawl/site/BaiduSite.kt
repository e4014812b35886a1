/*
 * Builds Baidu search-page URLs for the keyword query and turns the results container into
 * BookSite entries. Each h3 and article anchor becomes a BookSite whose raw href is resolved to
 * its real address by UrlRedirectResolver in a separate async task. All tasks are then awaited in
 * creation order, and only entries whose resolved URL is http or https are returned.
 */
package com.frame.book.crawl.site

import java.net.URLEncoder
import java.util.ArrayList
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.jsoup.nodes.Element
import org.jsoup.select.Elements

class BaiduSite : SearchSite() {
    override fun siteName(): String = "百度"

    override fun resultSelector(): String = "div[id=content_left]"

    override fun buildPageUrl(page: Int): String {
        // Pages are 1-based with ten results each: page 1 gives pn=0 and page 3 gives pn=20.
        val start = (page - 1) * 10
        val q = URLEncoder.encode(buildSearchQuery(), "UTF-8")
        return engineHost("https://www.baidu.com") + "/s?ie=UTF-8&pn=$start&wd=$q"
    }

    override suspend fun parseBookSite(elements: Elements): List<BookSite> {
        val searchSites = ArrayList<BookSite>()
        withContext(Dispatchers.IO) {
            // Only the first matched container is read; an empty selection returns an empty list.
            val contentLeft = elements.firstOrNull() ?: return@withContext
            val h3s = contentLeft.getElementsByTag("h3")
            val articles = contentLeft.getElementsByTag("article")
            // All h3 anchors come before all article anchors, so output follows this grouping
            // rather than page order.
            val allLinks = ArrayList<Element>().apply {
                addAll(h3s)
                addAll(articles)
            }
            //  解析百度搜索
            val list = ArrayList<Deferred<BookSite>>()
            allLinks.forEach { element ->
                val atList = element.getElementsByTag("a")
                if (atList.isEmpty()) return@forEach
                val anchor = atList[0]
                // The real URL starts empty and is filled in by the async task below.
                val searchResult = BookSite(anchor.text(), "", anchor.attr("href"))
                list.add(
                    async {
                        // 解析真实链接
                        searchResult.realUrl = UrlRedirectResolver.resolveRedirect(searchResult.rawUrl) ?: ""
                        return@async searchResult
                    }
                )
            }
            // Awaiting in list order keeps the result order even though requests finish in any
            // order.
            list.forEach { searchResult ->
                val rs = searchResult.await()
                //  只保留 http/https 链接
                if (rs.realUrl.startsWith("http:") || rs.realUrl.startsWith("https:")) {
                    searchSites.add(rs)
                }
            }
        }
        return searchSites
    }
}
