/*
 * One shared instance reads and writes BookRecordData through ReadSettingManager, keyed by book id
 * plus a fixed suffix.
 */
package com.frame.book.reader.web

import com.frame.book.reader.manager.ReadSettingManager
import com.frame.plank.bean.BookRecordData
import com.frame.plank.bean.BookRecordRepository

/**
 * Reading positions of web-crawled books, kept in the reader settings under
 * "<bookId>_web_book_record".
 */
class WebBookRecordImpl private constructor() : BookRecordRepository {

  companion object {
    /**
     * Synchronized lazy initialisation, so concurrent first calls still share one instance.
     */
    private val shared by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WebBookRecordImpl() }

    @JvmStatic
    fun getInstance(): WebBookRecordImpl = shared
  }

  /**
   * Book id 42 gives the key 42_web_book_record. Writes use the record's bookId, so reads must
   * pass that same id.
   */
  private fun key(bookId: String) = "${bookId}_web_book_record"

  override fun hasBookRecord(bookPath: String): Boolean =
    ReadSettingManager.getPrefStore().contains2(key(bookPath))

  /** A book never read gets a fresh record for it (chapter 0, page 0). */
  override fun readBookRecord(bookPath: String): BookRecordData =
    ReadSettingManager.getBookRecord(key(bookPath)) ?: BookRecordData(bookPath)

  override fun writeBookRecord(bookRecordData: BookRecordData) {
    ReadSettingManager.saveBookRecord(key(bookRecordData.bookId), bookRecordData)
  }
}
