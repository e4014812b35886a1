package com.frame.book.page.search.provider

/**
 * One suggested search word in the suggestion list.
 */
class BookSearchThinkData(val key: String)
