/*
 * Looks for the first 下一页 link only inside div elements whose class attribute equals listpage
 * exactly, so a div with more classes does not match. The href is resolved against the bean's
 * baseSiteUrl.
 */
package com.frame.book.crawl

import com.frame.plank.bean.WebBookBean
import org.jsoup.nodes.Document
import util.UrlUtil

object NextPageUrlExtractor {

    //找到下一页
    fun extractNextPageLink(document: Document, webBookBean: WebBookBean): String {
        val links = document.body()
            .select("div[class=listpage]")
            .select("a[href]")

        val nextLink = links.firstOrNull { link ->
            link.text() == "下一页"
        }
        var nextUrl: String = nextLink?.attr("href") ?: ""
        if (nextUrl.isNotEmpty()) {
            // A null baseSiteUrl is passed as an empty string.
            nextUrl = UrlUtil.toAbsoluteUrl(
                nextUrl,
                webBookBean.baseSiteUrl ?: ""
            )
        }
        return nextUrl
    }
}
