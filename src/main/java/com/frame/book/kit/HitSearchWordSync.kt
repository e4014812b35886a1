/*
 * Fetches hot search words changed since the newest stored update time, drops entries with an
 * empty word, turns the rest into HitSearchWord rows and inserts each one, returning the saved
 * list, or null when the request gives no response.
 */
package com.frame.book.kit

import text.StringUtils
import com.frame.book.http.BookApi
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.HitSearchWord

object HitSearchWordSync {
    /**
     * 保存新增搜索关键词
     */
    suspend fun sync(): List<HitSearchWord>? {
        var lastUpdateDate = appDb.hitSearchWordDao.lastHitSearchWord()?.lastUpdateTime ?: ""
        val response = BookApi.hitSearchWords(lastUpdateDate) ?: return null
        return response.filter {
            StringUtils.isNotEmpty(it.word)
        }.map {
            // Missing word, update or delete dates become empty strings, so every stored row has
            // non-null text fields.
            HitSearchWord(it.word ?: "", it.update_date ?: "", it.delete_date ?: "")
        }.onEach {
            if (it.lastUpdateTime > lastUpdateDate) {
                lastUpdateDate = it.lastUpdateTime
            }
            appDb.hitSearchWordDao.insert(it)
        }
    }
}
