/*
 * Records the current time from AppSettings.currentTime as the lastReadDate of the shelf row
 * matching bookUUID, returning the number of rows changed.
 */
package com.frame.book.page.meshstore.dao

import android.content.ContentValues
import app.util.AppSettings
import app.util.DateTimeValue
import com.dorvilin.base.ext.formatTime
import com.frame.plank.bean.BookShelfData
import org.litepal.LitePal

class UpdateLastReadDateCoroutine(private val bookUUID: String) {
    suspend operator fun invoke(): Int {
        val bean = ContentValues().apply {
            put(
                "lastReadDate",
                DateTimeValue.fromEpochMillis(AppSettings.currentTime())
                    .formatTime("yyyy-MM-dd HH:mm:ss")
            )
        }
        return LitePal.updateAll(BookShelfData::class.java, bean, "bookUUID = ?", bookUUID)
    }
}
