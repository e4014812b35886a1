/*
 * Reads and writes one book record per book through ReadSettingManager. All three repository calls
 * go through the same key builder, so a record written for a book id is found again by that id.
 */
package com.frame.book.reader.mesh

import com.frame.book.reader.manager.ReadSettingManager
import com.frame.plank.bean.BookRecordData
import com.frame.plank.bean.BookRecordRepository

/**
 * Reading positions of books read through a book source, kept in the reader settings under
 * "<bookId>_mesh_book_record".
 */
class MeshBookRecordStore : BookRecordRepository {

  companion object {
    val lazyInstance: Lazy<MeshBookRecordStore> =
      lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MeshBookRecordStore() }
  }

  private fun key(bookId: String) = "${bookId}_mesh_book_record"

  override fun hasBookRecord(bookPath: String): Boolean =
    ReadSettingManager.getPrefStore().contains2(key(bookPath))

  /** A book never read gets a fresh record for it (chapter 0, page 0). */
  override fun readBookRecord(bookPath: String): BookRecordData =
    ReadSettingManager.getBookRecord(key(bookPath)) ?: BookRecordData(bookPath)

  override fun writeBookRecord(bookRecordData: BookRecordData) {
    // The key comes from the record's own bookId, so the record must carry the id it will be read
    // back with.
    ReadSettingManager.saveBookRecord(key(bookRecordData.bookId), bookRecordData)
  }
}
