/*
 * Stamps lastReadDate, formatted as yyyy-MM-dd HH:mm:ss, on the local shelf rows matching bookUUID
 * and returns the updated-row count.
 */
package com.frame.book.page.meshstore.dao

import android.content.ContentValues
import app.util.DateTimeValue
import com.dorvilin.base.ext.formatTime
import com.frame.plank.bean.LocalBookShelfData
import org.litepal.LitePal

suspend fun updateLastReadDate(bookUUID : String) : Int {
    val cv = ContentValues()
    // Takes the time from DateTimeValue.now(), unlike deleteGroup, which reads
    // AppSettings.currentTime().
    cv.put(LocalBookShelfData::lastReadDate.name, DateTimeValue.now().formatTime("yyyy-MM-dd HH:mm:ss"))
    return LitePal.updateAll(
        LocalBookShelfData::class.java,
        cv,
        "${LocalBookShelfData::bookUUID.name} = ?",
        bookUUID
    )
}
