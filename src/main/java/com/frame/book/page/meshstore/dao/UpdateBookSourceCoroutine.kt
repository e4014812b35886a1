/*
 * Points a shelf book at another source by rewriting bookSourceMainId, bookUrl and tocUrl in the
 * rows that match bookUUID.
 */
package com.frame.book.page.meshstore.dao

import android.content.ContentValues
import com.frame.plank.bean.BookShelfData
import org.litepal.LitePal

class UpdateBookSourceCoroutine(
    private val bookUUID: String,
    private val bookSourceMainId: String,
    private val bookUrl: String,
    private val tocUrl: String
) {
    suspend operator fun invoke(): Boolean {
        val bean = ContentValues().apply {
            put("bookSourceMainId", bookSourceMainId)
            put("bookUrl", bookUrl)
            put("tocUrl", tocUrl)
        }
        // True when at least one row changed, and false when no row has this bookUUID.
        return LitePal.updateAll(BookShelfData::class.java, bean, "bookUUID = ?", bookUUID) > 0
    }
}
