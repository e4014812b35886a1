/*
 * Unpins a book by setting isTop to "0" on every row with the given bookUUID; returns the rows
 * changed, 0 when none match.
 */
package com.frame.book.page.meshstore.dao

import android.content.ContentValues
import com.frame.plank.bean.BookShelfData
import org.litepal.LitePal

/**
 * 取消置顶
 *
 * @param bookUUID [String]
 * @return Int
 */
suspend fun removeTopCoroutine(
    bookUUID: String,
): Int {
    val values = ContentValues()
    values.put("isTop", "0")
    val updateCount = LitePal.updateAll(
        BookShelfData::class.java,
        values,
        "bookUUID = ?",
        bookUUID
    )
    return updateCount
}
