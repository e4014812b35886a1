/*
 * Takes the book title from the text of the h1 elements inside the div whose id is info.
 */
package com.frame.book.crawl

import com.frame.plank.bean.WebBookBean
import org.jsoup.nodes.Document

class BookNameExtractor : NameParser {
    override fun extractBookName(
        document: Document,
        webBookBean: WebBookBean
    ): String {
        // Returns an empty string when that div is absent.
        return document.body().selectFirst("div[id=info]")?.select("h1")?.text() ?: ""
    }
}
