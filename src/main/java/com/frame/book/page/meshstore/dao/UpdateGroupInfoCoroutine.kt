/*
 * Stamps every shelf row in a group with the current time as lastReadDate and sets their
 * groupName, returning how many rows were updated.
 */
package com.frame.book.page.meshstore.dao

import android.content.ContentValues
import app.util.AppSettings
import app.util.DateTimeValue
import com.dorvilin.base.ext.formatTime
import com.frame.plank.bean.BookShelfData
import org.litepal.LitePal

class UpdateGroupInfoCoroutine(private val groupId: String, private val groupName: String?) {
    suspend operator fun invoke(): Int {
        val bean = ContentValues().apply {
            put("lastReadDate",
                DateTimeValue.fromEpochMillis(AppSettings.currentTime())
                    .formatTime("yyyy-MM-dd HH:mm:ss")
            )
            // A null name is written as an empty string, so the column never receives null from
            // here.
            put("groupName", groupName ?: "")
        }
        return LitePal.updateAll(BookShelfData::class.java, bean, "groupId = ?", groupId)
    }
}
