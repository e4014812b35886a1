package com.frame.book.crawl.site

import com.frame.plank.datastore.EnvironmentStore

import org.jsoup.select.Elements

/**
 * Subclasses read keyword when building page URLs, so it must be set before buildPageUrl is
 * called.
 */
abstract class SearchSite {
    var keyword = ""

    abstract fun siteName(): String

    abstract fun buildPageUrl(start: Int): String

    abstract fun resultSelector(): String
    abstract suspend fun parseBookSite(elements: Elements): List<BookSite>

    /** The engine's address: the search engine setting (EnvironmentStore) when set, else [own]. */
    fun engineHost(own: String): String = EnvironmentStore.searchEngineUrl().ifEmpty { own }

    fun buildSearchQuery(): String {
        return "$keyword 最新章节 无弹窗 笔趣阁"
    }

}
