/*
 * Returns inner HTML of the first div with id content, or empty.
 */
package com.frame.book.crawl

import org.jsoup.nodes.Document

class IdContentExtractor : ContentExtractor {
    override fun extractContent(siteUrl: String, document: Document): String {
        return document.selectFirst("div[id=content]")?.html().orEmpty()
    }
}
