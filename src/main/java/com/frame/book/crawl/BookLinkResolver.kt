/*
 * Resolves a book's link by asking the parsers in list order and keeping the first non-empty
 * result. The given bookLink is returned unless that result starts with http.
 */
package com.frame.book.crawl

import org.jsoup.nodes.Document
import java.util.Locale

class BookLinkResolver : PageContentParser {
    val parsers: List<PageContentParser> = listOf(OgUrlExtractor(), OgReadUrlParser())

    override fun parseContent(bookLink: String, document: Document): String {
        var resultLink = ""
        try {
            for (parser in parsers) {
                resultLink = parser.parseContent(bookLink, document)
                if (resultLink.isNotEmpty()) {
                    break
                }
            }

            val linkLower = resultLink.lowercase(Locale.ROOT)
            if (linkLower.startsWith("http")) {
                return resultLink
            }
        } catch (e: Throwable) {
            // a failing parser yields whatever was found so far
            return resultLink
        }
        return bookLink
    }

}
