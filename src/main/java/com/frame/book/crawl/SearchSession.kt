/*
 * Holds the shared state of one search over a SearchSite: a main-thread scope, the extractor, the
 * HitCounter, the log buffer and results. fetchSitePage turns one result page into BookSite
 * entries. Lookups report back through onBookFound and onBookNotFound, which log under a lock and
 * hand off to the main dispatcher. reset clears the counter and cancels searchJob.
 */
package com.frame.book.crawl

import bookcache.WebBookCacheStore
import com.frame.book.crawl.site.BookSite
import com.frame.book.crawl.site.SearchSite
import com.frame.plank.bean.WebBookBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.jsoup.Jsoup

class SearchSession(val site: SearchSite) {

    val log = ClientHintsBuilder()

    val scope = MainScope()

    val detailParser = NetBookExtractor()

    val cacheStore = WebBookCacheStore(1)

    val progress = HitCounter()

    var searchJob: Job? = null
    val logBuffer = StringBuilder()

    val results = ArrayList<WebBookBean>()

    /**
     * Lookups call this from concurrent IO coroutines, hence the lock on logBuffer.
     */
    fun onBookFound(bookSite: BookSite, book: WebBookBean, finished: Boolean, callback: SearchCallback) {
        synchronized(logBuffer) { logBuffer.append("站点[${bookSite.realUrl}]发现一本书：$book").append("\n") }
        launchTask { findBookCoroutine(this@SearchSession, book, callback, finished) }
    }

    fun onBookNotFound(bookSite: BookSite?, finished: Boolean, callback: SearchCallback) {
        if (bookSite != null) {
            synchronized(logBuffer) { logBuffer.append("站点[${bookSite.realUrl}]-未找到！").append("\n") }
        }
        launchTask { notFindBook(finished, callback) }
    }

    internal fun launchTask(block: suspend CoroutineScope.() -> Unit) {
        // Callback work is moved onto the main dispatcher, whatever thread reported the result.
        scope.launch(Dispatchers.Main, block = block)
    }

    suspend fun fetchSitePage(pageIndex: Int): List<BookSite> {
        return try {
            val singlePageUrl = site.buildPageUrl(pageIndex)
            val extractorHtml = detailParser.pageExtractor.extractorHtml(singlePageUrl, ExtractorHeaders(this))
            log.logMessage("站点[$singlePageUrl]")
            Jsoup.parse(extractorHtml).select(site.resultSelector())
                ?.run { site.parseBookSite(this) }?: emptyList()
        } catch (e: Exception) {
            log.logMessage("请求网页发生异常，[${e.message}]")
            emptyList()
        }
    }

    /** Walks the site's result pages (SearchBooksCoroutine) in this coroutine. */
    suspend fun CoroutineScope.searchBooks(callback: SearchCallback) =
        SearchBooksCoroutine(this@SearchSession, callback).run(this)

    /**
     * Only progress and searchJob are reset; results, logBuffer and scope are left as they are.
     */
    fun reset(){
        progress.counts.clear()
        progress.threshold = 0
        searchJob?.cancel()
        searchJob = null
    }

}
