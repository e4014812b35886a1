/*
 * Fetches a book's chapter list through WebBook.getChapterListAwait, passing the calling coroutine
 * scope, the source and the book, and returns that list unchanged.
 */
package com.frame.book.page.meshstore

import com.brivotor.frame.data.entities.BookChapter
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.model.webBook.WebBook
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.fetchChapterList(
  source: BookSource,
  book: MeshBook
): List<BookChapter> = WebBook.getChapterListAwait(
  this,
  source,
  book,
  true
)
