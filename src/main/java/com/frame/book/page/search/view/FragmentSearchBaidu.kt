/*
 * Search fragment bound to BaiduSite; all its behavior comes from FragmentBaseSearchWeb.
 */
package com.frame.book.page.search.view

import com.frame.book.crawl.site.BaiduSite
import com.frame.book.crawl.site.SearchSite

class FragmentSearchBaidu : FragmentBaseSearchWeb() {
    override fun createSite(): SearchSite {
        return BaiduSite()
    }
}
