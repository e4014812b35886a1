package com.frame.book.reader.view

/** What a page animation asks the page view while the finger or the animation moves. */
interface PageViewListener {
  /** Moves the loader to the next page; false when there is none. */
  fun hasNext(): Boolean

  /** Moves the loader to the previous page; false when there is none. */
  fun hasPrevious(): Boolean

  /** The started turn was taken back. */
  fun cancelPageTurn()
}
