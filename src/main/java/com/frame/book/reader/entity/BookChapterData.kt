/*
 * A catalogue row that is turned into a new TxtChapter for the page engine each time txtChapter is
 * read.
 */
package com.frame.book.reader.entity

/**
 * A catalogue row of a book: book id, chapter title, chapter id and its link; start/end are the
 * byte range for books read from a file. It is cached as JSON with the chapter list.
 */
data class BookChapterData(
  var bookId: String = "",
  var title: String = "",
  var chapterId: String = "",
  var url: String = "",
  var start: Long = 0L,
  var end: Long = 0L,
) {
  /** The page engine's view of this row; each call gives a fresh chapter tied back to this row. */
  val txtChapter: TxtChapter
    get() = TxtChapter().also {
      it.bookId = bookId
      it.cid = chapterId
      it.title = title
      it.start = start
      it.end = end
      // The row's url travels on as realChapterLink; index is not set and stays 0.
      it.realChapterLink = url
      // The back-link gives the chapter a way to reach the catalogue row it was made from.
      it.bookChapterData = this
    }
}
