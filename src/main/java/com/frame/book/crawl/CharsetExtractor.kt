package com.frame.book.crawl

import org.jsoup.nodes.Document

/**
 * Reads the charset declared in the http-equiv Content-Type meta tag.
 */
class CharsetExtractor : CharsetParser {
    override fun extractCharset(document: Document) =
        document.metaCharset("http-equiv" to "Content-Type")
}
