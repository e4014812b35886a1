/*
 * Looks up the og:novel:book_name meta tag through JsoupUtils.metaContent and returns that result
 * as the book name.
 */
package com.frame.book.crawl

import com.frame.plank.bean.WebBookBean
import html.JsoupUtils
import org.jsoup.nodes.Document

/**
 * og:bookName 提取方案 1：Open Graph meta 标签
 */
class OgBookNameParser : NameParser {
    override fun extractBookName(document: Document, webBookBean: WebBookBean): String {
        return JsoupUtils.metaContent(document,"og:novel:book_name")
    }
}
