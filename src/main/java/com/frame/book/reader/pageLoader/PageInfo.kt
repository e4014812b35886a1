/*
 * Holds one laid-out page in settable fields that the pager fills in; splitIndex finds where the
 * page's first new paragraph starts.
 */
package com.frame.book.reader.pageLoader

/**
 * One laid-out page of a chapter: its index in the chapter, the chapter title, the text lines in
 * drawing order and how many of the first lines belong to the title. An ad page carries no lines.
 */
class PageInfo {
  var index: Int = 0
  var title: String = ""
  var lines: List<String> = ArrayList()
  var lineCount: Int = 0
  var isAdPage: Boolean = false

  /** The page's index in its chapter. */
  val pagePosition: Int
    get() = index

  /**
   * How many lines at the top of the page continue the paragraph of the page before; a paragraph
   * starts with two ideographic spaces.
   */
  val splitIndex: Int
    get() {
      val first = lines.indexOfFirst { it.startsWith("\u3000\u3000") }
      // A line a followed by a line opening with two ideographic spaces gives 1; a page with no
      // paragraph start gives its line count.
      return if (first < 0) lines.size else first
    }
}
