/*
 * Two ending callbacks for a retry; neither carries any data.
 */
package com.frame.book.page.download.core

/** Told when a retry of a book's download has been handled. */
interface DownloadCallback3 {
  fun onFinish()
  fun onDismiss()
}
