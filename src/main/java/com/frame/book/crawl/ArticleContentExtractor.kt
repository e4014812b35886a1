/*
 * Returns inner HTML of the first article with class exactly content, or empty.
 */
package com.frame.book.crawl

import org.jsoup.nodes.Document

class ArticleContentExtractor : ContentExtractor {
    override fun extractContent(siteUrl: String, document: Document): String {
        return document.selectFirst("article[class=content]")?.html().orEmpty()
    }
}
