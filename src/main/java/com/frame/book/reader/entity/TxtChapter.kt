/*
 * The chapter model the page engine reads, with a trimmed title for display, a field-by-field copy
 * and a short string for logs.
 */
package com.frame.book.reader.entity

/**
 * One chapter as the page engine sees it: where its text lies (byte offsets for a local TXT,
 * unused for network books), its title and chapter id, and the catalogue row it came from.
 */
class TxtChapter {
  var bookId: String = ""
  var cid: String = ""
  var title: String = ""
  var start: Long = 0L
  var end: Long = 0L
  var index: Int = 0
  var realChapterLink: String? = null
  var bookChapterData: BookChapterData? = null

  /** The title as shown in menus and on the seek bar: surrounding blanks and line breaks dropped. */
  fun convertTitle(): String = title.trim()

  /** A copy of this chapter with another title (the comic reader's catalogue copies its list). */
  fun copy(title: String = this.title): TxtChapter = TxtChapter().also {
    it.bookId = bookId; it.cid = cid; it.title = title; it.start = start; it.end = end
    // bookChapterData is shared rather than copied, so the copy points at the same catalogue row
    // as the original.
    it.index = index; it.realChapterLink = realChapterLink; it.bookChapterData = bookChapterData
  }

  /**
   * index, realChapterLink and bookChapterData are left out of the string.
   */
  override fun toString(): String = "TxtChapter(bookId=$bookId, cid=$cid, title=$title, start=$start, end=$end)"
}
