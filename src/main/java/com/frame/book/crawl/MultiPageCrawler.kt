/*
 * Gathers a chapter split across pages: for each page it takes the first non-empty body from the
 * id, class and article extractors, cleans it through HtmlCleaner and parseWebContent, and appends
 * it. NextPageFinder then gets BookLinkResolver's result for the first page plus the current
 * document, and a non-empty URL is fetched with a 10-second timeout.
 */
package com.frame.book.crawl

import com.frame.book.reader.web.parseWebContent
import com.frame.plank.extend.HtmlCleaner
import java.net.URL
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

class MultiPageCrawler : ContentExtractor {
    val firstExtractor = BookLinkResolver()
    val contentExtractors = listOf(
        IdContentExtractor(),
        ClassContentExtractor(),
        ArticleContentExtractor(),
    )
    val nextPageFinders = listOf(NextPageFinder)

    override fun extractContent(siteUrl: String, document: Document): String {
        var document = document
        val builder = StringBuilder()
        val firstPage = firstExtractor.parseContent(siteUrl, document)
        var nextUrl = siteUrl
        val visitedUrls = mutableSetOf<String>()
        runCatching {
            // The visited set ends the loop on a repeated URL; any exception stops it, keeping
            // pages already appended.
            while (nextUrl.isNotEmpty() && visitedUrls.add(nextUrl)) {
                println(nextUrl)
                val content = contentExtractors.firstNotNullOfOrNull { extractor ->
                    extractor.extractContent(siteUrl, document).takeIf { it.isNotEmpty() }
                }.orEmpty()
                if (content.isNotEmpty()) {
                    builder.append(
                        parseWebContent(HtmlCleaner(content))
                    )
                }
                nextUrl = nextPageFinders.firstNotNullOfOrNull { nextPageFinder ->
                    nextPageFinder.findNextPageUrl(firstPage, document).takeIf { it.isNotEmpty() }
                }.orEmpty()
                if (nextUrl.isNotEmpty()) {
                    val nextPage = URL(nextUrl)
                    document = Jsoup.parse(nextPage, 10000)
                }
            }
        }
        return builder.toString()
    }

}
