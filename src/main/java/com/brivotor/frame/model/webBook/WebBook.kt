/*
 * Fetches a book source's pages and hands them to the parsers. Search and explore go to BookList,
 * detail pages to BookInfo, tables of contents to BookChapterList and chapters to BookContent.
 * Each operation has a suspend Await form that does the work and a wrapper that runs it as a
 * ScopedJob on the given dispatcher, IO by default. Every request is an AnalyzeUrl carrying the
 * headers from headerMap, and the response's res.url is the base the parsers resolve against. A
 * detail page kept on the book in infoHtml lets the info and contents steps skip their request.
 */
package com.brivotor.frame.model.webBook

import com.brivotor.frame.data.entities.AnalyzeUrl
import com.brivotor.frame.data.entities.BookChapter
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.data.entities.SearchBook
import com.brivotor.frame.model.MeshDebug
import com.dorvilin.base.ext.ScopedJob
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * 书源网页解析: search, explore, book info, table of contents and chapter content of a book source.
 */
object WebBook {

    /**
     * 搜索
     */
    fun searchBook(
        scope: CoroutineScope,
        bookSource: BookSource,
        key: String,
        page: Int? = 1,
        dispatcher: CoroutineContext = Dispatchers.IO
    ): ScopedJob<ArrayList<SearchBook>> = ScopedJob.Factory.create(scope, dispatcher) {
        // The same scope goes to the parser, whose ensureActive checks end the parse when that
        // scope is cancelled.
        searchBookAwait(scope, bookSource, key, page)
    }

    /**
     * Fetches the search URL with the key and page, then reads the results with the search rule.
     * A source without a search URL gives an empty list without a request.
     */
    suspend fun searchBookAwait(
        scope: CoroutineScope,
        bookSource: BookSource,
        key: String,
        page: Int? = 1
    ): ArrayList<SearchBook> {
        val searchUrl = bookSource.searchUrl
        if (searchUrl.isNullOrBlank()) return arrayListOf()
        // One SearchBook is given to both the URL and BookList.analyzeBookList, so both work
        // through the same book. It is never added to the returned list.
        val variableBook = SearchBook()
        val analyzeUrl = AnalyzeUrl(
            mUrl = searchUrl,
            key = key,
            page = page,
            baseUrl = bookSource.bookSourceUrl,
            source = bookSource,
            book = variableBook,
            headerMapF = headerMap(bookSource)
        )
        // res.url, not the rule URL, becomes the parsing base. A null res.body makes
        // analyzeBookList throw.
        val res = analyzeUrl.getStrResponseAwait()
        return BookList.analyzeBookList(scope, bookSource, variableBook, analyzeUrl, res.url, res.body, true)
    }

    /**
     * 发现
     */
    fun exploreBook(
        scope: CoroutineScope,
        bookSource: BookSource,
        url: String,
        page: Int? = 1,
        context: CoroutineContext = Dispatchers.IO
    ): ScopedJob<ArrayList<SearchBook>> = ScopedJob.Factory.create(scope, context) {
        exploreBookAwait(scope, bookSource, url, page)
    }

    /**
     * Works like searchBookAwait, but with no key and no empty-URL check; the page is read with
     * the explore rule because isSearch is false.
     */
    suspend fun exploreBookAwait(
        scope: CoroutineScope,
        bookSource: BookSource,
        url: String,
        page: Int? = 1
    ): ArrayList<SearchBook> {
        val variableBook = SearchBook()
        val analyzeUrl = AnalyzeUrl(
            mUrl = url,
            page = page,
            baseUrl = bookSource.bookSourceUrl,
            source = bookSource,
            book = variableBook,
            headerMapF = headerMap(bookSource)
        )
        val res = analyzeUrl.getStrResponseAwait()
        return BookList.analyzeBookList(scope, bookSource, variableBook, analyzeUrl, res.url, res.body, false)
    }

    /**
     * 书籍信息
     */
    fun getBookInfo(
        scope: CoroutineScope,
        bookSource: BookSource,
        book: MeshBook,
        canRename: Boolean = true,
        context: CoroutineContext = Dispatchers.IO
    ): ScopedJob<MeshBook> = ScopedJob.Factory.create(scope, context) {
        getBookInfoAwait(scope, bookSource, book, canRename)
    }

    /**
     * Fills [book] from its detail page and returns it. A detail page kept from the search
     * (infoHtml) is read again without a request.
     */
    suspend fun getBookInfoAwait(
        scope: CoroutineScope,
        bookSource: BookSource,
        book: MeshBook,
        canRename: Boolean = true
    ): MeshBook {
        val infoHtml = book.infoHtml
        // An empty kept page counts like null and still triggers a request.
        if (!infoHtml.isNullOrEmpty()) {
            // Both URLs are bookUrl because no request was made.
            BookInfo.analyzeBookInfo(scope, bookSource, book, book.bookUrl, book.bookUrl, infoHtml, canRename)
        } else {
            val res = AnalyzeUrl(
                mUrl = book.bookUrl,
                baseUrl = bookSource.bookSourceUrl,
                source = bookSource,
                book = book,
                headerMapF = headerMap(bookSource)
            ).getStrResponseAwait()
            // res.url is the parsing base; bookUrl is passed separately as the book's own address.
            BookInfo.analyzeBookInfo(scope, bookSource, book, res.url, book.bookUrl, res.body, canRename)
        }
        return book
    }

    /**
     * 目录
     */
    fun getChapterList(
        scope: CoroutineScope,
        bookSource: BookSource,
        book: MeshBook,
        updateLatest: Boolean = false,
        context: CoroutineContext = Dispatchers.IO
    ): ScopedJob<List<BookChapter>> = ScopedJob.Factory.create(scope, context) {
        getChapterListAwait(scope, bookSource, book, updateLatest)
    }

    /**
     * Reads the table of contents at the book's tocUrl (the detail page when it has none), over
     * all of its pages. With [updateLatest] the last chapter's title becomes the book's latest
     * chapter title.
     */
    suspend fun getChapterListAwait(
        scope: CoroutineScope,
        bookSource: BookSource,
        book: MeshBook,
        updateLatest: Boolean = false
    ): List<BookChapter> {
        // For example, an empty tocUrl with bookUrl ending in /book/12 reads the contents from the
        // detail page.
        val tocUrl = book.tocUrl.ifEmpty { book.bookUrl }
        val infoHtml = book.infoHtml
        // The kept detail page is reused only when the contents live on that same page; a separate
        // tocUrl is always fetched.
        val chapters = if (tocUrl == book.bookUrl && !infoHtml.isNullOrEmpty()) {
            BookChapterList.analyzeChapterList(scope, bookSource, book, tocUrl, tocUrl, infoHtml)
        } else {
            val res = AnalyzeUrl(
                mUrl = tocUrl,
                baseUrl = book.bookUrl.ifEmpty { bookSource.bookSourceUrl },
                source = bookSource,
                book = book,
                headerMapF = headerMap(bookSource)
            ).getStrResponseAwait()
            BookChapterList.analyzeChapterList(scope, bookSource, book, res.url, tocUrl, res.body)
        }
        if (updateLatest) {
            // An empty chapter list leaves the latest title unchanged.
            chapters.lastOrNull()?.let { book.latestChapterTitle = it.title }
        }
        return chapters
    }

    /**
     * 正文
     */
    fun getContent(
        scope: CoroutineScope,
        bookSource: BookSource,
        book: MeshBook,
        bookChapter: BookChapter,
        context: CoroutineContext = Dispatchers.IO
    ): ScopedJob<String> = ScopedJob.Factory.create(scope, context) {
        getContentAwait(scope, bookSource, book, bookChapter)
    }

    /**
     * The chapter's text (over its pages). A source without a content rule gives the chapter URL,
     * as audio sources play it directly.
     */
    suspend fun getContentAwait(
        scope: CoroutineScope,
        bookSource: BookSource,
        book: MeshBook,
        bookChapter: BookChapter
    ): String {
        // Resolved first because the content-less case returns this same absolute URL.
        val url = bookChapter.getAbsoluteURL()
        if (bookSource.getContentRule().content.isNullOrEmpty()) {
            MeshDebug.log(bookSource.bookSourceUrl, "⇒正文规则为空,使用章节链接:$url")
            return url
        }
        val res = AnalyzeUrl(
            mUrl = url,
            baseUrl = bookChapter.baseUrl.ifEmpty { book.bookUrl },
            source = bookSource,
            book = book,
            headerMapF = headerMap(bookSource)
        ).getStrResponseAwait()
        // res.url serves as the parsing base, and url as the chapter's own address.
        return BookContent.analyzeContent(scope, bookSource, book, bookChapter, res.url, url, res.body)
    }

    /** The source's header setting (a JSON object) as request headers; anything else is none. */
    fun headerMap(bookSource: BookSource): Map<String, String>? {
        val header = bookSource.header
        // A blank setting gives null rather than an empty map.
        if (header.isNullOrBlank()) return null
        // Malformed JSON, or JSON that is not a string-to-string object, gives null instead of
        // throwing. A bad header setting therefore drops only the headers, not the request.
        return runCatching {
            Gson().fromJson<Map<String, String>>(header, object : TypeToken<Map<String, String>>() {}.type)
        }.getOrNull()
    }
}
