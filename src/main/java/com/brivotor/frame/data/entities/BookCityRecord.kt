/*
 * Room row, keyed by source id, recording whether a source shows in the book city, plus a helper
 * that removes rows.
 */
package com.brivotor.frame.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.brivotor.frame.data.appDb

/**
 * Whether a book source is shown in the book city, kept apart from the source so that the choice
 * survives a re-import of the source.
 */
@Entity(tableName = "bookCityRecord")
data class BookCityRecord(@PrimaryKey var bookSourceMainId: String = "",
                          var enable: Boolean = true)

/**
 * Deletes by each source's bookSourceMainId, the same key the rows are stored under.
 */
fun deleteBookCityRecord(vararg sources: BookSource) {
    appDb.bookCityRecordDao.delete(*sources.map { it.bookSourceMainId }.toTypedArray())
}
