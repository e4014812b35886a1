package com.frame.book.crawl

import com.frame.book.crawl.site.BookSite

/** Reports a missing result to the UI callback. */
internal object NotFindBookNotifier {

    fun notFindBook(callback: BookCallback, bookSite: BookSite, finish: Boolean) {
        val text = bookSite.realUrl
        // The result's realUrl is what the search callback receives; onComplete fires only when
        // finish is true.
        callback.onSearch(text)
        if (finish) callback.onComplete()
    }
}
