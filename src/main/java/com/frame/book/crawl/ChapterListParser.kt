/*
 * Turns each link inside the chapter-list div of a book page into a chapter whose two URL fields
 * both hold the absolute link.
 */
package com.frame.book.crawl

import util.UrlUtil

import com.frame.plank.bean.WebBookBean
import com.frame.plank.bean.WebBookChapter
import org.jsoup.nodes.Document

class ChapterListParser : ChapterListParser2 {
    override fun parseChapters(document: Document, webBookBean: WebBookBean): List<WebBookChapter> {
        // The class selector must match the whole attribute string exactly, so a div with
        // reordered or extra classes yields no chapters; a null baseSiteUrl is passed as an empty
        // base.
        return document.body()
            .select("div[class=info-chapters flex flex-wrap]")
            .select("a[href]").map { element ->
                UrlUtil.toAbsoluteUrl(
                    element.attr("href"), webBookBean.baseSiteUrl ?: ""
                ).run { WebBookChapter(this, this, element.text()) }
            }
    }
}
