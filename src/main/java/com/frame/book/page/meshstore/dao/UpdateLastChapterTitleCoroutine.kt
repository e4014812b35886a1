/*
 * Stores a chapter title as lastUpdateContent on the shelf row matching bookUUID, and reports the
 * outcome as a Result.
 */
package com.frame.book.page.meshstore.dao

import android.content.ContentValues
import text.StringUtils
import com.frame.plank.bean.BookShelfData
import org.litepal.LitePal

class UpdateLastChapterTitleCoroutine(private val bookUUID: String, private val title: String) {
    // Failures are returned in the Result instead of being thrown
    suspend operator fun invoke(): Result<Unit> = try {
        // With an empty id or title no write is made, yet success is still returned.
        if (StringUtils.isNotEmpty(bookUUID) && StringUtils.isNotEmpty(title)) {
            val bean = ContentValues().apply {
                put("lastUpdateContent", title)
            }
            // The row count is dropped, so a bookUUID that matches nothing still yields success.
            LitePal.updateAll(BookShelfData::class.java, bean, "bookUUID = ?", bookUUID)
        }
        Result.success(Unit)
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
