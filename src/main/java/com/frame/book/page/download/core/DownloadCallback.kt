/*
 * A two-outcome callback; neither method carries any data.
 */
package com.frame.book.page.download.core

/** Told when a download-list operation (loading it, deleting a book) is done or failed. */
interface DownloadCallback {
  fun onSuccess()
  fun onError()
}
