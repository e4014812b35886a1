/*
 * Takes the link from the page's og:novel:read_url meta tag and ignores bookLink.
 */
package com.frame.book.crawl

import org.jsoup.nodes.Document
import html.JsoupUtils

class OgReadUrlParser : PageContentParser  {
    override fun parseContent(bookLink: String, document: Document): String {
        return JsoupUtils.metaContent(document, "og:novel:read_url")
    }
}
