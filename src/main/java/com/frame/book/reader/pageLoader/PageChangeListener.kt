package com.frame.book.reader.pageLoader

import com.frame.book.reader.entity.TxtChapter
import com.frame.book.reader.pageStyle.PageStyle

/** What the page loader tells its reader screen while chapters load and pages turn. */
interface PageChangeListener {
  /** The current chapter changed to [pos]. */
  fun onChapterChange(pos: Int)

  /** The current chapter was laid out into [count] pages. */
  fun onPageCountChange(count: Int)

  /** The page inside the chapter changed to [pos]. */
  fun onPageChange(pos: Int)

  /** The catalogue is ready. */
  fun onCategoryFinish(chapters: List<TxtChapter>?)

  /** These chapters have no content yet and should be fetched. */
  fun requestChapters(requestChapters: List<TxtChapter>?)

  /** The last page of the last chapter was turned. */
  fun onReadFinish()

  /** The footer's reading percent changed. */
  fun onDrawBottomPage(percent: String)

  /** The page style changed. */
  fun onPageStyleChange(pageStyle: PageStyle)
}
