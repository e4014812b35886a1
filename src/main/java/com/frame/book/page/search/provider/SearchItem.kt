/*
 * Wraps a search result as a film or a book; both default to null.
 */
package com.frame.book.page.search.provider

import com.brivotor.frame.data.entities.SearchBook
import com.brivotor.frame.data.entities.SearchFilm

class SearchItem(
    val film: SearchFilm? = null,
    val book: SearchBook? = null
)
