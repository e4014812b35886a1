/*
 * Ungroups every shelf book of one group in a single updateAll: each matching row gets an empty
 * group name, groupId "0", and a lastReadDate built from AppSettings.currentTime().
 */
package com.frame.book.page.meshstore.dao

import android.content.ContentValues
import app.util.AppSettings
import app.util.DateTimeValue
import com.dorvilin.base.ext.formatTime
import com.frame.plank.bean.BookShelfData
import org.litepal.LitePal

suspend fun deleteGroup(groupId: String) : Int {
    val cv = ContentValues()
    cv.put(BookShelfData::lastReadDate.name, DateTimeValue.fromEpochMillis(AppSettings.currentTime()).formatTime("yyyy-MM-dd HH:mm:ss"))
    cv.put(BookShelfData::groupName.name, "")
    cv.put(BookShelfData::groupId.name, "0")
    // Returns the number of rows changed, which is zero when no book carried that groupId.
    return LitePal.updateAll(
        BookShelfData::class.java,
        cv,
        "${BookShelfData::groupId.name} = ?",
        groupId
    )
}
