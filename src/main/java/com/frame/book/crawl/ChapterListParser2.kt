/*
 * Contract for turning a parsed chapter-list page plus its book info into chapters.
 */
package com.frame.book.crawl

import com.frame.plank.bean.WebBookBean
import com.frame.plank.bean.WebBookChapter
import org.jsoup.nodes.Document

interface ChapterListParser2 {

    fun parseChapters(
        document: Document,
        baseInfo: WebBookBean
    ): List<WebBookChapter>
}
