/*
 * Builds a chapter's text from the first content page and every next page it links to. Each page's
 * rule result is turned into plain lines through toText, and the pages are joined. A replace regex
 * from the source then runs once over the joined text.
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
import org.jsoup.Jsoup

/**
 * Reads a chapter's text, following its next-page links.
 */
object BookContent {

    /**
     * Line breaks and paragraph and div boundaries become newlines before parsing, because Jsoup's
     * text would otherwise run them together on one line.
     */
    private val LINE_BREAK = Regex("(?i)<br\\s*/?>|</p>|</div>|<p[^>]*>|<div[^>]*>")

    /**
     * The content rule's text of [body] and of each next page (each page once), as plain lines;
     * the source's replace regex ("regex" or "regex##text") then applies to the whole. A null
     * body throws.
     */
    @Throws(Exception::class)
    suspend fun analyzeContent(
        scope: CoroutineScope,
        bookSource: BookSource,
        book: MeshBook,
        bookChapter: BookChapter,
        redirectUrl: String,
        baseUrl: String,
        body: String?
    ): String {
        body ?: throw SearchBookException("访问网站失败:$baseUrl")
        val src = bookSource.bookSourceUrl
        val rule = bookSource.getContentRule()
        val parts = ArrayList<String>()
        // Seeding both addresses of the first page stops a next link that points back to it.
        val visited = hashSetOf(redirectUrl, baseUrl)
        var pageBody: String = body
        var pageUrl = redirectUrl
        while (true) {
            scope.ensureActive()
            MeshDebug.log(src, "≡获取成功:$pageUrl")
            MeshDebug.log(src, pageBody, state = MeshDebugState.BookContentSrcInfo)
            // Each page gets a fresh AnalyzeRule set to that page's body and final URL.
            val analyzeRule = AnalyzeRule(book, bookSource)
            analyzeRule.setContent(pageBody).setBaseUrl(pageUrl)
            analyzeRule.setRedirectUrl(pageUrl)
            parts.add(toText(analyzeRule.getString(rule.content)))
            val next = analyzeRule.getString(rule.nextContentUrl, isUrl = true)
            if (next.isEmpty() || !visited.add(next)) break
            MeshDebug.log(src, "┌获取正文下一页")
            MeshDebug.log(src, "└$next")
            val res = AnalyzeUrl(next, baseUrl = pageUrl, source = bookSource, book = book,
                headerMapF = WebBook.headerMap(bookSource)).getStrResponseAwait()
            pageBody = res.body ?: throw SearchBookException("访问网站失败:$next")
            pageUrl = res.url
        }
        // Pages whose rule gave no text add no blank line.
        var content = parts.filter { it.isNotEmpty() }.joinToString("\n")
        val replace = rule.replaceRegex
        if (!replace.isNullOrEmpty()) {
            // Example: 'ad\d+##' removes every 'ad' followed by digits; text after a second '##'
            // is ignored, and with no '##' the match is simply removed.
            val p = replace.split("##")
            content = content.replace(Regex(p[0]), p.getOrElse(1) { "" })
                .lines().map { it.trim() }.filter { it.isNotEmpty() }.joinToString("\n")
        }
        MeshDebug.log(src, "┌获取章节名称")
        MeshDebug.log(src, "└${bookChapter.title}")
        return content
    }

    private val IMG = Regex("(?i)<img[^>]*>")

    /**
     * HTML as text lines: breaks and paragraphs become new lines, tags go, blank lines go. A picture's tag
     * stays, on a line of its own: a comic's chapter is its pictures, which the comic reader reads from them.
     */
    private fun toText(html: String): String {
        // Example: 'a<br>b<img src=x>c' becomes 'a', 'b', '<img src=x>' and 'c' on four lines; the
        // segments between tags contain no picture, so they go through the plain branch.
        if (IMG.containsMatchIn(html)) {
            val lines = ArrayList<String>()
            var last = 0
            for (m in IMG.findAll(html)) {
                lines.add(toText(html.substring(last, m.range.first)))
                lines.add(m.value)
                // last is the index just after the tag, so the next segment starts right behind
                // it.
                last = m.range.last + 1
            }
            lines.add(toText(html.substring(last)))
            return lines.filter { it.isNotEmpty() }.joinToString("\n")
        }
        // Text with no tag or entity is not parsed, which keeps it character for character.
        val text = if (html.contains('<') || html.contains('&')) {
            Jsoup.parse(LINE_BREAK.replace(html, "\n")).wholeText()
        } else {
            html
        }
        return text.lines()
            .map { it.trim { c -> c.isWhitespace() || c == '\u00A0' || c == '\u3000' } }
            .filter { it.isNotEmpty() }
            .joinToString("\n")
    }
}
