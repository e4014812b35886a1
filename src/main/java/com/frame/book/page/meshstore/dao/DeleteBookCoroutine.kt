/*
 * Deletes stored shelf books whose bookUUID matches, wrapping the removed-row count, or any thrown
 * error, in a Result.
 */
package com.frame.book.page.meshstore.dao

import com.frame.plank.bean.LocalBookShelfData
import org.litepal.LitePal

internal class DeleteBookCoroutine(private val bookUUID: String) {
    suspend operator fun invoke(): Result<Int> {
        return try {
            val result = LitePal.deleteAll(LocalBookShelfData::class.java, "bookUUID = ?", bookUUID)
            Result.success(result)
        }catch (th: Throwable) {
            Result.failure(th)
        }
    }
}
