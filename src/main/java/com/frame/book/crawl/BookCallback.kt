/*
 * Interface through which a book search reports found books, searched keywords and completion.
 */
package com.frame.book.crawl

import com.frame.plank.bean.WebBookBean

/**
 * Search detail book
 */
interface BookCallback {

    /**
     * complete callback
     */
    fun onComplete()

    fun onBookFound(url: String, bean: WebBookBean)

    fun onSearch(keyword: String)
}
