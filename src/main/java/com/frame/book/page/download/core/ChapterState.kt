/*
 * Entries map to stored ints through value, not through their ordinal.
 */
package com.frame.book.page.download.core

/**
 * A chapter's download state; value is what the chapter table stores.
 */
enum class ChapterState(val value: Int) {
  None(0),
  Success(1),
  Error(2);
}
