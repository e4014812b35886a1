/*
 * Runs one book search over result pages 1 to 20 of the session's site, one page after another.
 * Each page's sites are logged and their count is registered with the session's HitCounter. Then
 * one IO coroutine per site is launched in the session scope. Each lookup first checks a LitePal
 * cache keyed by site URL and title. Otherwise it fetches and extracts the detail page and saves
 * valid books to that cache. Every branch of a lookup ends in one onBookFound or onBookNotFound
 * call carrying hitAndCheck(page).
 */
package com.frame.book.crawl

import com.frame.book.crawl.site.BookSite
import com.frame.log.LogRegistry
import com.frame.plank.bean.WebBookBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import org.litepal.LitePal

class SearchBooksCoroutine(
    private val session: SearchSession,
    private val callback: SearchCallback
) {
    suspend fun run(scope: CoroutineScope) {
        (1..20).also { session.progress.threshold = it.count() }
            .forEach { page ->
                val sites = session.fetchSitePage(page)
                session.log.logMessage("获取到" + sites.size + "个站点")
                sites.forEach { result ->
                    session.log.logMessage(result.toString())
                }
                // Throws CancellationException when the caller's scope is cancelled, so no further
                // pages are fetched.
                scope.ensureActive()
                if (sites.isNotEmpty()) {
                    // The page's expected site count is registered before any lookup for it can
                    // call hitAndCheck.
                    session.progress.register(page, sites.size)
                    sites.forEach { site ->
                        session.scope.launch(Dispatchers.IO) {
                            BookSiteLookupCoroutine(
                                session, site, page, callback
                            ).run(this)
                        }
                    }
                } else {
                    // A page with no sites registers zero and still reports once, with no site, so
                    // it is accounted for.
                    session.progress.register(page, 0)
                    session.onBookNotFound(null, session.progress.hitAndCheck(page), callback)
                }
            }
    }

    private class BookSiteLookupCoroutine(
        private val session: SearchSession,
        private val bookSite: BookSite,
        private val page: Int,
        private val callback: SearchCallback
    ) {
        suspend fun run(scope: CoroutineScope) {
            // Only the first matching cache row is used; siteUrl is the site's realUrl and
            // searchKey its title.
            val bookInCache = LitePal.where(
                "siteUrl = ? and searchKey = ?",
                bookSite.realUrl,
                bookSite.title
            ).find(LocalWebBookCache::class.java).run { getOrNull(0) }
            // With no cache row, an empty WebBookBean is checked instead, so its validBook decides
            // whether the page is fetched.
            val extractedBook = bookInCache?.getWebBook() ?: WebBookBean()
            scope.ensureActive()
            when {
                extractedBook.validBook() -> session.onBookFound(
                    bookSite,
                    extractedBook,
                    session.progress.hitAndCheck(page),
                    callback
                )

                else -> {
                    session.log.logMessage("分析站点：${bookSite.realUrl}")
                    // An empty string means the fetch threw, and the site is reported as not
                    // found.
                    val html = getDetailHtml(bookSite.realUrl, session.detailParser)
                    scope.ensureActive()
                    when {
                        html.isEmpty() -> session.onBookNotFound(bookSite, session.progress.hitAndCheck(page), callback)
                        else -> {
                            val extractedWebBook = session.detailParser.extractorBook(bookSite,html)
                            when {
                                extractedWebBook.validBook() -> {
                                    session.onBookFound(
                                        bookSite,
                                        extractedWebBook,
                                        session.progress.hitAndCheck(page),
                                        callback
                                    )
                                    // The book is cached only after it has been reported, and only
                                    // when validBook passed. save() returns whether the row was
                                    // written, which is only logged.
                                    LocalWebBookCache(
                                        bookSite.realUrl,
                                        bookSite.title,
                                        extractedWebBook.bookId,
                                        extractedWebBook.bookName,
                                        extractedWebBook.bookCover,
                                        extractedWebBook.bookLink
                                    ).save().run {
                                        if (this) {
                                            LogRegistry.crawlWebLogger.info("保存书籍成功:searchKey[${extractedWebBook.bookName}]")
                                        } else {
                                            LogRegistry.crawlWebLogger.info("保存书籍失败:searchKey[${extractedWebBook.bookName}]")
                                        }
                                    }
                                }

                                else -> {
                                    session.onBookNotFound(
                                        bookSite,
                                        session.progress.hitAndCheck(
                                            page
                                        ),
                                        callback
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/** The detail page of a search result, or "" when it can't be fetched (the site counts as not found). */
internal suspend fun getDetailHtml(url: String, extractor: NetBookExtractor): String =
    runCatching { extractor.pageExtractor.extractorHtml(url) }.getOrDefault("")
