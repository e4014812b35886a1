/*
 * Finds the first link anywhere in the body whose text is exactly 下一页. It returns that link's href
 * resolved against baseSiteUrl, or an empty string when there is no such link.
 */
package com.frame.book.crawl

import org.jsoup.nodes.Document
import util.UrlUtil

object NextPageFinder {

    /**
     * 获取下一页
     */
    fun findNextPageUrl(
        baseSiteUrl: String,
        document: Document
    ): String {
        val nextLink = document.body()
            .select("a[href]").firstOrNull { link ->
                link.text() == "下一页"
            }
        var nextUrl = ""
        nextUrl = nextLink?.attr("href") ?: ""
        if (nextUrl.isNotEmpty()) {
            nextUrl = UrlUtil.toAbsoluteUrl(
                nextUrl,
                baseSiteUrl
            )
        }
        return nextUrl
    }
}
