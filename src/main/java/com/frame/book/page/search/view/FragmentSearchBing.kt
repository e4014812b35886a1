/*
 * Search fragment bound to BingSite; all its behavior comes from FragmentBaseSearchWeb.
 */
package com.frame.book.page.search.view

import com.frame.book.crawl.site.BingSite
import com.frame.book.crawl.site.SearchSite

class FragmentSearchBing : FragmentBaseSearchWeb() {
    override fun createSite(): SearchSite {
        return BingSite()
    }
}
