/*
 * Maps each linked anchor inside a div whose class attribute is exactly zjbox to a WebBookChapter.
 * A page without that div yields an empty list.
 */
package com.frame.book.crawl

import com.frame.plank.bean.WebBookBean
import com.frame.plank.bean.WebBookChapter
import org.jsoup.nodes.Document
import util.UrlUtil

/** 解析 div[class=zjbox] 下的章节链接。 */
class ZjboxChapterParser : ChapterListParser2 {
    override fun parseChapters(
        document: Document,
        webBookBean: WebBookBean,
    ): List<WebBookChapter> =
            document.body().select("div[class=zjbox]")
                .select("a[href]")
                .map { linkElement ->
                    val href = linkElement.attr("href")
                    val rawUrl = webBookBean.baseSiteUrl.orEmpty()
                    // The absolute URL fills both first arguments, and a null base site URL is
                    // passed as empty.
                    val url = UrlUtil.toAbsoluteUrl(href, rawUrl)
                    WebBookChapter(url, url, linkElement.text())
                }
}
