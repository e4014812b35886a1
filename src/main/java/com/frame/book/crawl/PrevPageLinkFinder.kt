package com.frame.book.crawl

import util.UrlUtil
import com.frame.plank.bean.WebBookBean
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element

/** Finds the "上一页" (previous page) link in a document and resolves it against the site's base URL. */
internal object PrevPageLinkFinder {

    fun findPrevPageUrl(document: Document, webBookBean: WebBookBean): String {
        val prevPageLink: Element? = document.body()
            .select("div[class=listpage]")
            .select("a[href]")
            .firstOrNull { it.text() == "上一页" }

        var realUrl = ""
        val prevHref = prevPageLink?.attr("href")
        // No link or an empty href yields "", so callers get "" rather than a base URL when there
        // is no previous page.
        if (!prevHref.isNullOrEmpty()) {
            realUrl = webBookBean.baseSiteUrl ?: ""
            // A null baseSiteUrl resolves against "", so relative hrefs stay unresolved.
            realUrl = UrlUtil.toAbsoluteUrl(prevHref, realUrl)
        }
        return realUrl
    }
}
