/*
 * Marks a book's newest chapters as seen: it looks up the LastChapterTitleData row for the
 * bookUUID and bookSourceMainId pair and copies that row's totalChapterCount into its hasNew
 * column.
 */
package com.frame.book.service

import android.content.ContentValues
import com.frame.plank.bean.LastChapterTitleData
import org.litepal.LitePal

class ClickNewBookTask(private val bookUUID: String?, private val bookSourceMainId: String?) {
//是否用户点击了最新更新的书籍
    suspend operator fun invoke(): Int? {
        val buuid = bookUUID ?: ""
        // Null ids are replaced by empty strings, and the same pair is used in both the lookup and
        // the update.
        val bmid = bookSourceMainId ?: ""
        val data = LitePal.where(
            "bookUUID = ? and bookSourceMainId = ?", buuid,
            bmid
        ).findFirst(LastChapterTitleData::class.java)
        // The result is the row count from updateAll, or null when no record matched, so callers
        // can tell a missing record apart from zero updated rows.
        return if (data != null) {
            LitePal.updateAll(
                LastChapterTitleData::class.java,
                ContentValues().apply {
                    put("hasNew", data.totalChapterCount)
                },
                "bookUUID = ? and bookSourceMainId = ?", buuid,
                bmid
            )
        } else {
            null
        }
    }
}
