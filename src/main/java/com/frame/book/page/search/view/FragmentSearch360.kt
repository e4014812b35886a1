/*
 * Search fragment bound to Qihu360Site; all its behavior comes from FragmentBaseSearchWeb.
 */
package com.frame.book.page.search.view

import com.frame.book.crawl.site.Qihu360Site
import com.frame.book.crawl.site.SearchSite

class FragmentSearch360 : FragmentBaseSearchWeb() {
    override fun createSite(): SearchSite {
        return Qihu360Site()
    }
}
