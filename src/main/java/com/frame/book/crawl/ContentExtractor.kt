/*
 * Contract for pulling a page's body HTML from a parsed document.
 */
package com.frame.book.crawl

import org.jsoup.nodes.Document

interface ContentExtractor {
    fun extractContent(siteUrl: String, document: Document):String
}
