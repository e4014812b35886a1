/*
 * A confirm callback that imports the current selection through importSelectedBooks.
 */
package com.frame.book.page.localstore

class ImportSelectedAction(private val book: FragmentImportLocalBook) : () -> Unit {
    override fun invoke() {
        book.importSelectedBooks()
    }
}
