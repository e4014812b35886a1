/*
 * Inserts a shelf book into local storage unless its UUID is null or already stored, stamping its
 * creation and update times; it returns the save result, or false on any thrown error.
 */
package com.frame.book.page.meshstore.dao

import app.util.DateTimeValue
import com.dorvilin.base.ext.formatTime
import com.frame.plank.bean.BookShelfData
import com.frame.plank.bean.LocalBookShelfData

internal class AddBookCoroutine(private val book: BookShelfData) {
    suspend operator fun invoke(): Boolean {
        val bookUUID = book.bookUUID ?: return false
        // Only insert when no book with this UUID is stored yet
        val existingBook = LocalMeshBookStoreDao.findBookByUuid(bookUUID)
        if (existingBook != null) return false
        return try {
            val localBook: LocalBookShelfData = book.toLocalBookShelfData()
            // Both stamps use a fixed-width year-to-second text form, so sorting by createDate as
            // text follows time order.
            localBook.lastUpdateTime =
                DateTimeValue.now()
                    .formatTime("yyyy-MM-dd HH:mm:ss")
            localBook.createDate =
                DateTimeValue.now()
                    .formatTime("yyyy-MM-dd HH:mm:ss")
            localBook.save()
        } catch (th: Throwable) {
            false
        }
    }
}
