/*
 * Fills a book from its detail page with the source's info rules through one AnalyzeRule, logging
 * each field as it is read. Name and author run inline, so a failure there stops the whole read.
 * The other fields go through field, which logs a failure and moves on. The toc URL is read last
 * and decides whether the detail page body is kept on the book.
 */
package com.brivotor.frame.model.webBook

import com.brivotor.frame.data.entities.AnalyzeRule
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.model.MeshDebug
import com.brivotor.frame.model.MeshDebugState
import com.brivotor.frame.utils.SearchBookException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Reads a book's detail page into the book.
 */
object BookInfo {

    /**
     * Applies the source's book info rule to [body]. A null body throws. The init rule, when set,
     * narrows the page to the element it selects. Name and author are replaced only with
     * [canRename] or when the book has none; an empty result never clears a field. An empty toc
     * URL means the table of contents is on the detail page.
     */
    @Throws(Exception::class)
    fun analyzeBookInfo(
        scope: CoroutineScope,
        bookSource: BookSource,
        book: MeshBook,
        redirectUrl: String,
        baseUrl: String,
        body: String?,
        canRename: Boolean
    ) {
        body ?: throw SearchBookException("访问网站失败:$baseUrl")
        val src = bookSource.bookSourceUrl
        MeshDebug.log(src, "≡获取成功:$baseUrl")
        MeshDebug.log(src, body, state = MeshDebugState.BookSrcInfo)
        val analyzeRule = AnalyzeRule(book, bookSource)
        analyzeRule.setContent(body).setBaseUrl(baseUrl)
        analyzeRule.setRedirectUrl(redirectUrl)
        val rule = bookSource.getBookInfoRule()
        val init = rule.init
        if (!init.isNullOrBlank()) {
            scope.ensureActive()
            MeshDebug.log(src, "≡执行详情页初始化规则")
            // If the init rule selects nothing, the whole page stays the content.
            analyzeRule.getElement(init)?.let { analyzeRule.setContent(it) }
        }
        scope.ensureActive()
        MeshDebug.log(src, "┌获取书名")
        // Example: with canRename false, a book that already has a name keeps it even when the
        // page gives another.
        analyzeRule.getString(rule.name).trim().let {
            if (it.isNotEmpty() && (canRename || book.name.isEmpty())) book.name = it
        }
        MeshDebug.log(src, "└${book.name}")
        scope.ensureActive()
        MeshDebug.log(src, "┌获取作者")
        analyzeRule.getString(rule.author).trim().let {
            if (it.isNotEmpty() && (canRename || book.author.isEmpty())) book.author = it
        }
        MeshDebug.log(src, "└${book.author}")
        field(scope, src, "┌获取分类") {
            // Several kind values are joined with commas, so 'Fantasy' and 'Serial' give
            // 'Fantasy,Serial'.
            analyzeRule.getStringList(rule.kind).joinToString(",").let { if (it.isNotEmpty()) book.kind = it }
            book.kind
        }
        field(scope, src, "┌获取字数") {
            analyzeRule.getString(rule.wordCount).let { if (it.isNotEmpty()) book.wordCount = it }
            book.wordCount
        }
        field(scope, src, "┌获取最新章节") {
            analyzeRule.getString(rule.lastChapter).let { if (it.isNotEmpty()) book.latestChapterTitle = it }
            book.latestChapterTitle
        }
        field(scope, src, "┌获取简介") {
            analyzeRule.getString(rule.intro).let { if (it.isNotEmpty()) book.intro = it }
            book.intro
        }
        field(scope, src, "┌获取封面链接") {
            analyzeRule.getString(rule.coverUrl, isUrl = true).let { if (it.isNotEmpty()) book.coverUrl = it }
            book.coverUrl
        }
        scope.ensureActive()
        MeshDebug.log(src, "┌获取目录链接")
        // A URL that resolves to the detail page itself counts the same as an empty one.
        book.tocUrl = analyzeRule.getString(rule.tocUrl, isUrl = true).ifEmpty { baseUrl }
        if (book.tocUrl == baseUrl) {
            // The body kept is the full page, not the part the init rule narrowed it to.
            book.infoHtml = body
        }
        MeshDebug.log(src, "└${book.tocUrl}")
    }

    /**
     * The cancellation check sits outside the try, so cancelling is not caught as a field failure.
     * What gets logged is the lambda's result, the field as it now stands.
     */
    private inline fun field(scope: CoroutineScope, src: String, title: String, read: () -> String?) {
        scope.ensureActive()
        MeshDebug.log(src, title)
        try {
            MeshDebug.log(src, "└${read()}")
        } catch (e: Exception) {
            MeshDebug.log(src, "└${e.localizedMessage}")
        }
    }
}
