/*
 * Plain holder pairing a source's main id with its name.
 */
package com.frame.book.page.search.provider

class SearchSourceInfo(
    val sourceMainId: String,
    val name: String
)
