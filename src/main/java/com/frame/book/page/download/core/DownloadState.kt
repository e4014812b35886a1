package com.frame.book.page.download.core

/**
 * A book's download state; value is what the book table stores.
 */
enum class DownloadState(val value: Int) {
  Pending(0),
  Downloading(1),
  Pause(2),
  Finish(3),
  Error(4);
}

/** The state stored as value; an unknown value reads as Pending. */
fun Int.toDownloadState(): DownloadState =
  DownloadState.values().firstOrNull { it.value == this } ?: DownloadState.Pending
