/*
 * Returns inner HTML of the first div whose class equals content, or empty.
 */
package com.frame.book.crawl

import org.jsoup.nodes.Document

class ClassContentExtractor : ContentExtractor {
    override fun extractContent(siteUrl: String, document: Document): String {
        return document.selectFirst("div[class=content]")?.html().orEmpty()
    }
}
