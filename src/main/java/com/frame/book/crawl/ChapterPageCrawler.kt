/*
 * Builds a book's full chapter list from paginated chapter pages, starting at the given document.
 * It first walks backward through previous-page links and prepends each page's chapters, then
 * restarts at the given page and walks forward through next-page links, appending. On each page
 * only the first parser that returns chapters counts. One visitedUrls set is shared by both walks,
 * so no page is fetched twice, and any exception ends the current walk.
 */
package com.frame.book.crawl

import com.frame.plank.bean.WebBookBean
import com.frame.plank.bean.WebBookChapter
import java.net.URL
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

class ChapterPageCrawler : ChapterListParser2 {
    /**
     * Order matters: a later parser runs only when every earlier one returns nothing for the page.
     */
    private val parseChapters: List<ChapterListParser2> = listOf(
        DivIdListChapterParser(),
        SectionListChapterParser(),
        ZjboxChapterParser(),
        ListMainChapterParser(),
        ChapterListParser()
    )

    private val preUrlFinders: List<PrevPageLinkFinder> = listOf(PrevPageLinkFinder)

    private val nextUrlFinders: List<NextPageUrlExtractor> = listOf(NextPageUrlExtractor)
    override fun parseChapters(document: Document, webBookBean: WebBookBean): List<WebBookChapter> {
        val list = arrayListOf<WebBookChapter>()
        var doc = document
        var hasNext = true
        val visitedUrls = mutableSetOf<String>()
        // Walk back through previous pages, prepending their chapters
        while (hasNext) {
            kotlin.runCatching {
                out@ for (pre in preUrlFinders) {
                    val preUrl = pre.findPrevPageUrl(doc, webBookBean)
                    // add returns false for a URL already seen, so a link back to a fetched page
                    // ends the walk instead of looping.
                    if (preUrl.isNotEmpty() && visitedUrls.add(preUrl)) {
                        // Jsoup fetches the page with a 10000 ms timeout.
                        doc = Jsoup.parse(URL(preUrl), 10000)
                        hasNext = true
                        break@out
                    } else {
                        hasNext = false
                    }
                }
                for (parser in parseChapters) {
                    val chapters = parser.parseChapters(doc, webBookBean)
                    if (chapters.isNotEmpty()) {
                        list.addAll(0, chapters)
                        break
                    }
                }
            }.onFailure { hasNext = false }
        }
        // visitedUrls is kept, so the forward walk never refetches pages reached while walking
        // back.
        hasNext = true
        doc = document
        // Walk forward from the given page, appending chapters
        while (hasNext) {
            kotlin.runCatching {
                for (parser in parseChapters) {
                    val chapters = parser.parseChapters(doc, webBookBean)
                    if (chapters.isNotEmpty()) {
                        list.addAll(chapters)
                        break
                    }
                }
                out@ for (ext in nextUrlFinders) {
                    val next = ext.extractNextPageLink(doc, webBookBean)
                    if (next.isNotEmpty() && visitedUrls.add(next)) {
                        doc = Jsoup.parse(URL(next), 10000)
                        hasNext = true
                        break@out
                    } else {
                        hasNext = false
                    }
                }
            }.onFailure { hasNext = false }
        }
        // Example: [A, B, A, C] reversed is [C, A, B, A], distinct gives [C, A, B], reversed again
        // [B, A, C]. Entries failing validChapter or pointing at the book link itself are dropped
        // first.
        return if (list.isNotEmpty()) {
            // Deduplicate keeping the last occurrence of each chapter
            list.asReversed().filter { it.validChapter() && it.chapterUrl != webBookBean.bookLink }
                .distinct().toMutableList().asReversed()
        } else emptyList()
    }
}
