/*
 * Deletes every stored shelf book row and returns the number removed.
 */
package com.frame.book.page.meshstore.dao

import com.frame.plank.bean.LocalBookShelfData
import org.litepal.LitePal

internal class ClearAllBooksCoroutine {
    suspend operator fun invoke(): Int {
        return LitePal.deleteAll(LocalBookShelfData::class.java)
    }
}
