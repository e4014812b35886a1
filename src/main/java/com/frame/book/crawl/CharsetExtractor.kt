/*
 * Takes the text after "charset=" from the Content-Type meta value, or empty without one.
 */
package com.frame.book.crawl

import html.JsoupUtils

import org.jsoup.nodes.Document

class CharsetExtractor : CharsetParser {
    override fun extractCharset(document: Document) =
        JsoupUtils.selectMetaAttr(document, "http-equiv" to "Content-Type").substringAfter("charset=", "")
}
