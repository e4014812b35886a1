package com.frame.book.page.meshstore.provider

import com.frame.plank.router.book.IMeshBookService

/**
 * Opens a shelf book in its reader from a list row: [IMeshBookService.readBook] with the row's name,
 * author, source id and cover, no exchange, no last chapter, the record check [cn] and the book
 * type, in the places the other shelf rows pass them.
 */
fun IMeshBookService.readBookWithDefaults(
    bookName: String,
    bookAuthor: String,
    bookSource: String,
    bookCover: String,
    cn: Int,
    bookType: Int,
) = readBook(bookName, bookAuthor, bookSource, bookCover, false, "", cn, bookType)
