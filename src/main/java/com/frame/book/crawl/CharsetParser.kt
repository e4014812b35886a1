package com.frame.book.crawl

import org.jsoup.nodes.Document

/**
 * HTML 解析链中的单个节点
 *
 * 职责：从 Document 中提取字符集信息
 */
interface CharsetParser {

    /**
     * Returns an empty string when no charset is found.
     */
    fun extractCharset(document: Document): String
}
