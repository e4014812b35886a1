/*
 * Follows the same flow as checkHitBook, but for hot book sources. It asks for entries newer than
 * the newest stored lastUpdateTime and drops any without a url or update date. The rest are mapped
 * to HitBookSource, inserted one by one, and returned.
 */
package com.frame.book.kit

import text.StringUtils

import com.frame.book.http.BookApi
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.HitBookSource

/**
 * 检查热门小说源更新并保存到数据库.
 * */
internal suspend fun checkHitBookSource(): List<HitBookSource> {
    val lastBook = appDb.hitBookSourceDao.lastHitBookSource()
    var latest = lastBook?.lastUpdateTime ?: ""

    val list = BookApi.fetchHitBookSources(latest)

    return list.filter {
        StringUtils.isNotEmpty(it.url) && StringUtils.isNotEmpty(
            it.update_date
        )
    }.map { data ->
        HitBookSource(
            data.url ?: "",
            data.update_date ?: "",
            data.delete_date ?: ""
        )
    }.onEach {
        if (it.lastUpdateTime > latest) latest = it.lastUpdateTime
        appDb.hitBookSourceDao.insert(it)
    }
}
