/*
 * Returns the page's og:url meta content; bookLink is not used.
 */
package com.frame.book.crawl

import html.JsoupUtils
import org.jsoup.nodes.Document

class OgUrlExtractor : PageContentParser {
    override fun parseContent(bookLink: String, doc: Document): String {
        val metaContent = JsoupUtils.metaContent(doc, "og:url")
        return metaContent
    }
}
