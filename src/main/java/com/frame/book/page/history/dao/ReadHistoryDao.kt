/*
 * Clears and looks up stored book read histories through LitePal; clear suspends and runs its
 * delete on the IO dispatcher, while findBookHistory runs on the calling thread.
 */
package com.frame.book.page.history.dao

import com.frame.log.LogRegistry
import com.frame.plank.bean.LocalBookReadHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.litepal.LitePal

class ReadHistoryDao {
    // Failures are ignored; the result is discarded.
    suspend fun clear() {
        runCatching {
            withContext(Dispatchers.IO) {
                LitePal.deleteAll(LocalBookReadHistory::class.java)
            }
        }
    }

    companion object {
        // Returns null when the lookup throws; the error is logged.
        @JvmStatic
        fun findBookHistory(bookId: String): LocalBookReadHistory? {
            return try {
                // The bookId fills the query's placeholder, and only the first matching row is
                // returned, or null when no row matches.
                LitePal.where("bookId = ?", bookId)
                        .findFirst(LocalBookReadHistory::class.java)
            } catch (e: Exception) {
                LogRegistry.meshBookLogger.error(e.stackTraceToString())
                null
            }
        }
    }
}
