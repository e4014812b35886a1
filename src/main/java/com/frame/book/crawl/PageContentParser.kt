/*
 * Contract for deriving a string from a page URL and its document.
 */
package com.frame.book.crawl

import org.jsoup.nodes.Document

interface PageContentParser {
    fun parseContent(siteUrl: String, document: Document):String
}
