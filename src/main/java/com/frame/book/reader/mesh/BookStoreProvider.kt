/*
 * Hands outside callers the chapter store held by BookMeshManager.
 */
package com.frame.book.reader.mesh

/** Where the chapter store of books read through a book source is reached from outside the reader. */
object BookStoreProvider {
  fun getBookStore(): BookStore = BookMeshManager.readerCore
}
