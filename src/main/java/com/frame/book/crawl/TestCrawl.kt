package com.frame.book.crawl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * the information necessary for crawling search results
 */
class TestCrawl {
    /**
     * MainScope uses the main dispatcher, so launched work defaults to the UI thread.
     */
    val scope: CoroutineScope = MainScope()
    val bookFetcher: NetBookExtractor = NetBookExtractor()
    val cacheConfig: HitCounter = HitCounter()

}
