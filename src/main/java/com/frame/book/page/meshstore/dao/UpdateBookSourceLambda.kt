/*
 * Switches the source of one local shelf book by writing bookSourceMainId, bookUrl and tocUrl
 * together in a single updateAll.
 */
package com.frame.book.page.meshstore.dao

import android.content.ContentValues
import com.frame.plank.bean.LocalBookShelfData
import org.litepal.LitePal

//修改书源同时修改bookUrl和tocUrl
suspend fun updateBookSource(bookUUID : String, bookSourceMainId : String, bookUrl : String, tocUrl : String) : Boolean {
    val cv = ContentValues()
    cv.put(LocalBookShelfData::bookSourceMainId.name, bookSourceMainId)
    cv.put(LocalBookShelfData::bookUrl.name, bookUrl)
    cv.put(LocalBookShelfData::tocUrl.name, tocUrl)
    // True only when at least one row matched bookUUID. False means nothing was written.
    return LitePal.updateAll(
        LocalBookShelfData::class.java,
        cv,
        "${LocalBookShelfData::bookUUID.name} = ?",
        bookUUID
    ) > 0
}
