/*
 * Writes the text "0" into needUpdate for every shelf row with the given bookUUID, returning true
 * when at least one row changed.
 */
package com.frame.book.page.meshstore.dao

import android.content.ContentValues
import com.frame.plank.bean.LocalBookShelfData
import org.litepal.LitePal

internal class EnableBookUpdateCoroutine(private val bookUUID: String) {
    suspend operator fun invoke() : Boolean{
        val cv = ContentValues()
        cv.put("needUpdate", "0")
        val count = LitePal.updateAll(LocalBookShelfData::class.java, cv, "bookUUID = ?" , bookUUID)
        return count > 0
    }
}
