package com.frame.book.page.meshstore.dao

import com.frame.plank.bean.LastChapterTitleData
import com.frame.plank.bean.LocalBookShelfData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.litepal.LitePal

class LocalMeshBookStoreDao {

    /**
     * Runs the delete on the IO dispatcher and drops any error, so the caller gets no signal of
     * success or of how many rows were removed.
     */
    suspend fun clearAllBooks() {
        try {
            withContext(Dispatchers.IO) {
                ClearAllBooksCoroutine().invoke()
            }
        } catch (_: Throwable) {
        }
    }

    companion object {
        /**
         * Returns null for an empty UUID, for no match, or when any query throws, so callers
         * cannot tell "absent" apart from "failed".
         */
        fun findBookByUuid(bookUUID: String): LocalBookShelfData?{
            return try {
                if(bookUUID.isNotEmpty()) {
                    val data = LitePal.where("bookUUID = ?",bookUUID)
                        .findFirst(LocalBookShelfData::class.java)
                    if (data != null) {
                        // The last-chapter row is looked up only when a main source id is set.
                        // Otherwise lastChapterTitleData stays as loaded.
                        val mainId = data.bookSourceMainId ?: ""
                        if (mainId.isNotEmpty()) {
                            val childData = LitePal.where(
                                "bookUUID = ? and bookSourceMainId = ?",
                                bookUUID,
                                mainId
                            ).findFirst(LastChapterTitleData::class.java)
                            data.lastChapterTitleData = childData
                        }
                    }
                    data
                }else {
                    null
                }
            } catch (_: Throwable) {
                null
            }
        }
    }

}
