/*
 * Callbacks through which a search reports books, per-site progress and completion.
 */
package com.frame.book.crawl

import com.frame.plank.bean.WebBookBean

interface SearchCallback {
    fun onSearchComplete()
    fun onSiteSearched(bookCount: Int, isAllSitesSearched: Boolean)
    fun onBookFound(book: WebBookBean)
}
