/*
 * Returns the charset attribute of the first meta tag in head that carries one, or empty when none
 * exists or the lookup throws.
 */
package com.frame.book.crawl

import org.jsoup.nodes.Document

/**
 * 从 <head><meta charset="gbk"></head> 提取 charset 的解析器
 */
class HeadCharsetParser : CharsetParser {
    override fun extractCharset(document: Document): String {
        return runCatching {
            return document.head().allElements.find { element ->
                return@find element.tagName() == "meta" && element.hasAttr("charset")
            }?.attr("charset") ?: ""
        }.getOrDefault("")
    }
}
