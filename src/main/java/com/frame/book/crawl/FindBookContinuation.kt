/*
 * Reports one found book to the callback under the site's real URL, then signals completion only
 * when finish is true.
 */
package com.frame.book.crawl

import com.frame.book.crawl.site.BookSite
import com.frame.plank.bean.WebBookBean

class FindBookContinuation(
    private val callback: BookCallback,
    private val bookSite: BookSite,
    private val webBookBean: WebBookBean,
    private val finish: Boolean
) {
    fun execute() {
        callback.onBookFound(bookSite.realUrl, webBookBean)
        if (finish) callback.onComplete()
    }
}
