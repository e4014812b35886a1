/*
 * Every event names its book, so one listener can serve all downloads. onProgress reports the
 * total, succeeded and failed counts together.
 */
package com.frame.book.page.download.core

/** What the download screen hears from the download core, by book id. */
interface DownloadCallback2 {
  fun onProgress(total: Int, success: Int, error: Int, bookId: String)
  fun onPaused(bookId: String)
  fun onStarted(bookId: String)
  fun onCompleted(bookId: String)
  fun onRemoved(bookId: String)
  fun onError(bookId: String)
}
