package com.frame.book.page.meshstore.dao

import android.content.ContentValues
import com.frame.plank.bean.BookShelfData
import org.litepal.LitePal

/**
 * 开启书籍更新
 *
 * @param bookUUID [String] 书籍ID
 */
suspend fun enableBookUpdateCoroutine2(
    bookUUID: String
): Boolean {
    // 初始化Content
    val contentValues = ContentValues()
    // 开启更新
    contentValues.put("needUpdate", "0")
    // Update
    val updateCount = LitePal.updateAll(
        BookShelfData::class.java,
        contentValues,
        "bookUUID = ?",
        bookUUID
    )
    // 返回结果
    return updateCount > 0
}
