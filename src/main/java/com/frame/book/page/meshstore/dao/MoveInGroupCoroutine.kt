/*
 * Moves the rows with the given bookUUID into a group by rewriting groupId and groupName together,
 * and returns how many rows LitePal updated.
 */
package com.frame.book.page.meshstore.dao

import android.content.ContentValues
import com.dorvilin.base.ext.formatTime
import com.frame.plank.bean.BookShelfData
import app.util.DateTimeValue
import org.litepal.LitePal

/**
 * 移动到分组中
 *
 * @param bookUUID [String]
 * @param groupId [String?]
 * @return Int
 */
suspend fun moveInGroupCoroutine(
    bookUUID: String,
    groupId: String?,
    groupName: String?
): Int {
    val values = ContentValues()
    // Stamping the current time makes the moved book the most recently read, so under last-read
    // ordering it and its group sort first.
    values.put("lastReadDate", DateTimeValue.now().formatTime("yyyy-MM-dd HH:mm:ss"))
    // 这两个需要同一更新啊
    if (groupId == "0") {
        values.put("groupName", "")
    } else {
        values.put("groupName", groupName)
    }
    values.put("groupId", groupId ?: "")
    val updateCount = LitePal.updateAll(
        BookShelfData::class.java,
        values,
        "bookUUID = ?",
        bookUUID
    )
    return updateCount
}
