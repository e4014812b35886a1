/*
 * Saves and loads per-book reading records through ReadSettingManager, keyed by the book id plus a
 * fixed suffix, and offers one shared instance that is created lazily.
 */
package com.frame.book.reader.transfer

import com.frame.book.reader.manager.ReadSettingManager
import com.frame.plank.bean.BookRecordData
import com.frame.plank.bean.BookRecordRepository

class BookRecordStore : BookRecordRepository {

  public companion object {

    /**
     * The instance is created on first access, and SYNCHRONIZED makes concurrent first calls
     * receive the same instance.
     */
    val lazyInstance: BookRecordStore by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
      BookRecordStore()
    }
  }

  fun getBookRecordKey(bookId: String): String {
    return "${bookId}_book_record"
  }

  override fun hasBookRecord(bookId: String): Boolean {
    return ReadSettingManager.getPrefStore().contains2(getBookRecordKey(bookId))
  }

  override fun readBookRecord(bookId: String): BookRecordData {
    // Returns a default BookRecordData both when the key is absent and when the stored record
    // comes back null.
    return if (hasBookRecord(bookId)) ReadSettingManager.getBookRecord(getBookRecordKey(bookId)) ?: BookRecordData() else BookRecordData()
  }

  override fun writeBookRecord(book: BookRecordData) {
    ReadSettingManager.saveBookRecord(getBookRecordKey(book.bookId), book)
  }
}
