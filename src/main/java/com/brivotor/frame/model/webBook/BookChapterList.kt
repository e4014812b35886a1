/*
 * Collects a book's chapters from the first table of contents page and each next page it links to,
 * using a fresh AnalyzeRule per page with the source's toc rules. Step and page lines print only
 * for the first page; later pages print nothing until the totals at the end. The list is
 * renumbered after the last page, so each chapter's index matches its list position.
 */
package com.brivotor.frame.model.webBook

import com.brivotor.frame.data.entities.AnalyzeRule
import com.brivotor.frame.data.entities.AnalyzeUrl
import com.brivotor.frame.data.entities.BookChapter
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.model.MeshDebug
import com.brivotor.frame.model.MeshDebugState
import com.brivotor.frame.utils.SearchBookException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Reads a book's table of contents, following its next-page links.
 */
object BookChapterList {

    /**
     * Chapters of [body] and of every next page the nextTocUrl rule names (each page once), in
     * order and numbered from 0. A null body throws. A list rule starting with "-" reverses the
     * whole list.
     */
    @Throws(Exception::class)
    suspend fun analyzeChapterList(
        scope: CoroutineScope,
        bookSource: BookSource,
        book: MeshBook,
        redirectUrl: String,
        baseUrl: String,
        body: String?
    ): List<BookChapter> {
        body ?: throw SearchBookException("访问网站失败:$baseUrl")
        val src = bookSource.bookSourceUrl
        val tocRule = bookSource.getTocRule()
        var listRule = tocRule.chapterList ?: ""
        var reverse = false
        // Example: '-.chapter li' reads '.chapter li' and reverses the result; a following '+' is
        // stripped as well, so '-+x' reads 'x'.
        if (listRule.startsWith("-")) {
            reverse = true
            listRule = listRule.substring(1)
        }
        if (listRule.startsWith("+")) {
            listRule = listRule.substring(1)
        }
        val chapters = ArrayList<BookChapter>()
        // Both the final and the requested address of the first page count as visited, so a next
        // link back to it ends the loop.
        val visited = hashSetOf(redirectUrl, baseUrl)
        var pageBody: String = body
        var pageUrl = redirectUrl
        var first = true
        while (true) {
            MeshDebug.log(src, "≡获取成功:$pageUrl", first)
            MeshDebug.log(src, pageBody, first, MeshDebugState.TocSrcInfo)
            val analyzeRule = AnalyzeRule(book, bookSource)
            analyzeRule.setContent(pageBody).setBaseUrl(pageUrl)
            analyzeRule.setRedirectUrl(pageUrl)
            MeshDebug.log(src, "┌获取章节列表", first)
            val elements = analyzeRule.getElements(listRule)
            MeshDebug.log(src, "└列表大小:${elements.size}", first)
            val nameRule = analyzeRule.splitSourceRule(tocRule.chapterName)
            val urlRule = analyzeRule.splitSourceRule(tocRule.chapterUrl)
            elements.forEach { item ->
                scope.ensureActive()
                analyzeRule.setContent(item)
                val title = analyzeRule.getString(nameRule).trim()
                if (title.isNotEmpty()) {
                    // A chapter with a blank title is skipped, and one without a link points at
                    // the page it was found on.
                    val url = analyzeRule.getString(urlRule, isUrl = true).ifEmpty { pageUrl }
                    chapters.add(BookChapter(url, title, pageUrl, 0))
                }
            }
            // The item loop left the last element as content, so the page is set back before the
            // next-page rule reads it.
            analyzeRule.setContent(pageBody)
            val next = analyzeRule.getString(tocRule.nextTocUrl, isUrl = true)
            // An empty or already fetched next link ends the loop, which stops cyclic pagination.
            if (next.isEmpty() || !visited.add(next)) break
            MeshDebug.log(src, "┌获取目录下一页", first)
            MeshDebug.log(src, "└$next", first)
            scope.ensureActive()
            // Each next page is fetched with the current page as base and with the source's
            // headers.
            val res = AnalyzeUrl(next, baseUrl = pageUrl, source = bookSource, book = book,
                headerMapF = WebBook.headerMap(bookSource)).getStrResponseAwait()
            pageBody = res.body ?: throw SearchBookException("访问网站失败:$next")
            pageUrl = res.url
            first = false
        }
        // Reversal covers all pages together after the loop, not each page on its own.
        if (reverse) {
            chapters.reverse()
        }
        // Example: three chapters from page one and two from page two, reversed, get indexes 0 to
        // 4, with page two's last chapter at 0.
        chapters.forEachIndexed { index, chapter -> chapter.index = index }
        MeshDebug.log(src, "≡目录总数:${chapters.size}")
        chapters.firstOrNull()?.let {
            MeshDebug.log(src, "┌首章名称")
            MeshDebug.log(src, "└${it.title}")
            MeshDebug.log(src, "┌首章链接")
            MeshDebug.log(src, "└${it.url}")
        }
        return chapters
    }
}
