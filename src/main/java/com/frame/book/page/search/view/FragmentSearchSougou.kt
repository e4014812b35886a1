/*
 * Plugs a new SougouSite into FragmentBaseSearchWeb through createSite.
 */
package com.frame.book.page.search.view

import com.frame.book.crawl.site.SearchSite
import com.frame.book.crawl.site.SougouSite

/**
 * Searches through the Sogou site.
 */
class FragmentSearchSougou : FragmentBaseSearchWeb() {
    override fun createSite(): SearchSite {
        return SougouSite()
    }
}
