/*
 * Turns a fetched search or explore page into SearchBook rows by applying the source's rule
 * strings. analyzeBookList first decides whether the page is really one detail page, either
 * because the URL pattern matches or because the list rule finds no elements. In that case
 * getInfoItem runs BookInfo.analyzeBookInfo on a temporary MeshBook and copies the result.
 * Otherwise each list element goes through getSearchItem, with the eight field rules split once
 * for the page. One AnalyzeRule is shared by every step and has its content and book swapped per
 * row, so rows are read one after another.
 */
package com.brivotor.frame.model.webBook

import com.brivotor.frame.data.entities.AnalyzeRule
import com.brivotor.frame.data.entities.AnalyzeUrl
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.data.entities.SearchBook
import com.brivotor.frame.model.MeshDebug
import com.brivotor.frame.model.MeshDebugState
import com.brivotor.frame.utils.SearchBookException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Reads a search or explore page into books.
 */
object BookList {

    /**
     * Parses [body] with the search rule ([isSearch]) or the explore rule. A null body throws. A
     * page matching the source's book URL pattern, or with no list elements, is read as one detail
     * page. A list rule starting with "-" reverses the results; "+" is dropped.
     */
    @Throws(Exception::class)
    fun analyzeBookList(
        scope: CoroutineScope,
        bookSource: BookSource,
        variableBook: SearchBook,
        analyzeUrl: AnalyzeUrl,
        baseUrl: String,
        body: String?,
        isSearch: Boolean
    ): ArrayList<SearchBook> {
        // After this line body is smart-cast to String, which getInfoItem needs.
        body ?: throw SearchBookException("访问网站失败:${analyzeUrl.ruleUrl}")
        val src = bookSource.bookSourceUrl
        val bookList = ArrayList<SearchBook>()
        MeshDebug.log(src, "≡获取成功:${analyzeUrl.ruleUrl}")
        MeshDebug.log(src, body, state = MeshDebugState.SearchSrcInfo)
        val analyzeRule = AnalyzeRule(variableBook, bookSource)
        // The content is set here for getElements to read; getSearchItem later replaces it element
        // by element.
        analyzeRule.setContent(body).setBaseUrl(baseUrl)
        analyzeRule.setRedirectUrl(baseUrl)
        val pattern = bookSource.bookUrlPattern
        if (!pattern.isNullOrBlank() && baseUrl.matches(pattern.toRegex())) {
            MeshDebug.log(src, "≡链接为详情页")
            getInfoItem(scope, bookSource, analyzeRule, analyzeUrl, baseUrl, body)?.let { bookList.add(it) }
            // The early return skips the stamping loop at the end; getInfoItem sets the same two
            // source fields itself.
            return bookList
        }
        // Index 0 is the list rule. Indexes 1 to 8 are the field rules in the order getSearchItem
        // reads them: name, author, kind, word count, latest chapter, intro, cover, book URL.
        val rules = if (isSearch) {
            bookSource.getSearchRule().let {
                arrayOf(it.bookList, it.name, it.author, it.kind, it.wordCount, it.lastChapter, it.intro, it.coverUrl, it.bookUrl)
            }
        } else {
            bookSource.getExploreRule().let {
                arrayOf(it.bookList, it.name, it.author, it.kind, it.wordCount, it.lastChapter, it.intro, it.coverUrl, it.bookUrl)
            }
        }
        var reverse = false
        var listRule = rules[0] ?: ""
        // "+" is only stripped after "-". So "-+x" gives "x" reversed, while "+-x" gives "-x" not
        // reversed.
        if (listRule.startsWith("-")) {
            reverse = true
            listRule = listRule.substring(1)
        }
        if (listRule.startsWith("+")) {
            listRule = listRule.substring(1)
        }
        MeshDebug.log(src, "┌获取书籍列表")
        val collections = analyzeRule.getElements(listRule)
        // Stops the parse if the caller's scope was cancelled while the elements were read.
        scope.ensureActive()
        if (collections.isEmpty()) {
            //列表为空,按详情页解析
            MeshDebug.log(src, "└列表为空,按详情页解析")
            getInfoItem(scope, bookSource, analyzeRule, analyzeUrl, baseUrl, body)?.let { bookList.add(it) }
        } else {
            // split[0] is the name rule; splitting here avoids re-splitting for every element.
            val split = rules.drop(1).map { analyzeRule.splitSourceRule(it) }
            MeshDebug.log(src, "└列表大小:${collections.size}")
            // Only the row at index 0 logs its field steps, so the debug log shows one sample row.
            collections.forEachIndexed { index, item ->
                getSearchItem(scope, bookSource, analyzeRule, item, baseUrl, index == 0, split)?.let {
                    // An item whose link is this very page keeps the body as infoHtml.
                    // getBookInfoAwait and getChapterListAwait can then read it without another
                    // request.
                    if (baseUrl == it.bookUrl) {
                        it.infoHtml = body
                    }
                    bookList.add(it)
                }
            }
            // Rows without a name were already dropped, so only the kept books are reversed.
            if (reverse) {
                bookList.reverse()
            }
        }
        bookList.forEach {
            it.bookSourceMainId = bookSource.bookSourceMainId
            it.bookSource = bookSource
        }
        return bookList
    }

    /** One book read from a detail page; null when the page gives no name. */
    private fun getInfoItem(
        scope: CoroutineScope,
        bookSource: BookSource,
        analyzeRule: AnalyzeRule,
        analyzeUrl: AnalyzeUrl,
        baseUrl: String,
        body: String
    ): SearchBook? {
        val book = MeshBook()
        // The request's rule URL becomes the book's address before BookInfo fills the rest from
        // body.
        book.bookUrl = analyzeUrl.ruleUrl
        // The shared rule now points at this temporary book until getSearchItem replaces it.
        analyzeRule.book = book
        BookInfo.analyzeBookInfo(scope, bookSource, book, baseUrl, baseUrl, body, true)
        if (book.name.isBlank()) return null
        // tocUrl and infoHtml are copied so the later info and table-of-contents calls can reuse
        // this page.
        return SearchBook().also {
            it.name = book.name
            it.author = book.author
            it.kind = book.kind
            it.wordCount = book.wordCount
            it.latestChapterTitle = book.latestChapterTitle
            it.intro = book.intro
            it.coverUrl = book.coverUrl
            it.bookUrl = book.bookUrl
            it.tocUrl = book.tocUrl
            it.infoHtml = body
            it.bookSourceMainId = bookSource.bookSourceMainId
            it.bookSource = bookSource
        }
    }

    /**
     * One list element as a book; null without a name. Other fields are optional: a failing rule
     * is logged and the field left as it is. Only the first row logs.
     */
    private fun getSearchItem(
        scope: CoroutineScope,
        bookSource: BookSource,
        analyzeRule: AnalyzeRule,
        item: Any,
        baseUrl: String,
        log: Boolean,
        rules: List<List<AnalyzeRule.SourceRule>>
    ): SearchBook? {
        val src = bookSource.bookSourceUrl
        val book = SearchBook()
        // From here the shared rule reads this element and writes into this book; the previous row
        // is no longer reachable through it.
        analyzeRule.book = book
        analyzeRule.setContent(item)
        scope.ensureActive()
        MeshDebug.log(src, "┌获取书名", log)
        // Trimming makes an all-blank name count as empty at the check below.
        book.name = analyzeRule.getString(rules[0]).trim()
        MeshDebug.log(src, "└${book.name}", log)
        if (book.name.isEmpty()) return null
        field(scope, src, "┌获取作者", log) { book.author = analyzeRule.getString(rules[1]).trim(); book.author }
        // Several values are joined with commas, for example ["Fantasy", "Serial"] gives
        // "Fantasy,Serial".
        field(scope, src, "┌获取分类", log) { book.kind = analyzeRule.getStringList(rules[2]).joinToString(","); book.kind }
        field(scope, src, "┌获取字数", log) { book.wordCount = analyzeRule.getString(rules[3]); book.wordCount }
        field(scope, src, "┌获取最新章节", log) { book.latestChapterTitle = analyzeRule.getString(rules[4]); book.latestChapterTitle }
        field(scope, src, "┌获取简介", log) { book.intro = analyzeRule.getString(rules[5]); book.intro }
        field(scope, src, "┌获取封面链接", log) {
            // An empty result leaves coverUrl as it was instead of blanking it.
            analyzeRule.getString(rules[6], isUrl = true).let { if (it.isNotEmpty()) book.coverUrl = it }
            book.coverUrl
        }
        field(scope, src, "┌获取详情页链接", log) {
            // an empty link means the list page itself is the detail page
            book.bookUrl = analyzeRule.getString(rules[7], isUrl = true).ifEmpty { baseUrl }
            book.bookUrl
        }
        return book
    }

    /**
     * ensureActive sits outside the try, so cancellation still ends the whole parse. An exception
     * thrown by read is logged with its message and swallowed, so one bad field rule neither drops
     * the book nor stops the later fields. Being inline, read writes straight into the caller's
     * book.
     */
    private inline fun field(scope: CoroutineScope, src: String, title: String, log: Boolean, read: () -> String?) {
        scope.ensureActive()
        MeshDebug.log(src, title, log)
        try {
            MeshDebug.log(src, "└${read()}", log)
        } catch (e: Exception) {
            MeshDebug.log(src, "└${e.localizedMessage}", log)
        }
    }
}
