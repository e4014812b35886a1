package com.frame.book.crawl

import html.JsoupUtils
import org.jsoup.nodes.Document

/**
 * 从 meta http-equiv="Content-Type" 提取 charset 的解析器
 */
class ContentTypeCharsetParser : CharsetParser {

    /**
     * Returns the charset named in the Content-Type meta tag's content, empty when it names none.
     */
    override fun extractCharset(document: Document): String {
        val content= JsoupUtils.selectMetaAttr(document,"http-equiv" to "Content-Type")
        return content.substringAfter("charset=", "")
    }
}
