/*
 * Declares the download core's contract: missions are kept by book id, and fillDownloadSlots works
 * within the limit set by setMaxDownloads. Three callback types carry progress, delete and retry
 * outcomes. getDownloadState may return null.
 */
package com.frame.book.page.download.core

/**
 * The chapter-download core: one mission per book, run a few at a time, with a callback for
 * the download screen.
 */
interface BookDownloadManager {
  fun getDownloadState(bookId: String?): DownloadState?
  fun getBooks(): ArrayList<TableBook>
  fun autoRetry(bookId: String)
  fun toggleDownload(bookId: String)
  fun setCallback(callback: DownloadCallback2?)
  fun getCallback(): DownloadCallback2?
  fun retry(bookId: String, retryCallback: DownloadCallback3)
  fun setMaxDownloads(max: Int)
  fun fillDownloadSlots()
  fun addTask(task: BookDownloadMission)
  fun deleteBook(bookId: String, deleteCallback: DownloadCallback?)
  fun findTask(bookId: String): BookDownloadMission?
  fun initTaskList()
}
