/*
 * Deletes every stored film read history row through LitePal, moving the delete onto the IO
 * dispatcher so a caller's thread is not blocked.
 */
package com.frame.book.page.history.dao

import com.frame.plank.bean.LocalFilmReadHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.litepal.LitePal

class FilmHistoryDao {
    // Failures are ignored; the result is discarded.
    suspend fun clear() {
        runCatching {
            withContext(Dispatchers.IO) {
                LitePal.deleteAll(LocalFilmReadHistory::class.java)
            }
        }
    }
}
