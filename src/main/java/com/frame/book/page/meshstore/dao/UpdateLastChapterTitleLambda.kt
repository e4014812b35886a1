/*
 * Saves a chapter title as lastUpdateContent on the local shelf rows for bookUUID. runCatching
 * turns any thrown error into a failed Result.
 */
package com.frame.book.page.meshstore.dao

import android.content.ContentValues
import text.StringUtils
import com.frame.plank.bean.LocalBookShelfData
import org.litepal.LitePal

suspend fun updateLastChapterTitle(bookUUID : String, title : String) = runCatching {
    // An empty bookUUID or title skips the write, and the Result is still a success.
    if(StringUtils.isNotEmpty(bookUUID) && StringUtils.isNotEmpty(title)){
        val cv = ContentValues()
        cv.put(LocalBookShelfData::lastUpdateContent.name, title)
        LitePal.updateAll(LocalBookShelfData::class.java, cv, "${LocalBookShelfData::bookUUID.name} = ?", bookUUID)
    }
}
