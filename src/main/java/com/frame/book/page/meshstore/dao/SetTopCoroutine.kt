/*
 * Marks every shelf row whose bookUUID matches as top by writing isTop as the string 1, and
 * returns how many rows changed.
 */
package com.frame.book.page.meshstore.dao

import android.content.ContentValues
import com.frame.plank.bean.BookShelfData
import org.litepal.LitePal

class SetTopCoroutine(private val bookUUID: String) {
    suspend operator fun invoke(): Int {
        val bean = ContentValues().apply {
            put("isTop", "1")
        }
        return LitePal.updateAll(BookShelfData::class.java, bean, "bookUUID = ?", bookUUID)
    }
}
