/*
 * Lets callers replace a loader's whole chapter list in a single call.
 */
package com.frame.book.reader.pageLoader

import com.frame.book.reader.entity.TxtChapter

/** A loader that can be handed a whole chapter list at once. */
interface ChapterPageLoader {
  fun addAllChapter(chapters: List<TxtChapter>)
}
