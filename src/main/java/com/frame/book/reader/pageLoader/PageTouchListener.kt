package com.frame.book.reader.pageLoader

/** What the reader screen hears from the page view's touch handling. */
interface PageTouchListener {
  /** A touch starts; false swallows the whole gesture (e.g. it only closed the menu). */
  fun onTouch(): Boolean

  /** The centre of the page was tapped. */
  fun center()

  /** The loader moved to the previous page. */
  fun prePage()

  /** The loader moved to the next page. */
  fun nextPage()

  /** A started page turn was taken back. */
  fun cancel()
}
