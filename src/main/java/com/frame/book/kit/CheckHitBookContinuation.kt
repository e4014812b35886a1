/*
 * Asks for hot books newer than the newest stored lastUpdateTime, using an empty string when
 * nothing is stored, and returns null if the fetch gives null. Entries without a name, author or
 * update date are dropped. Each remaining entry becomes a HitBook keyed by a uuid built from its
 * name and author, is inserted into the database, and the list is returned.
 */
package com.frame.book.kit

import text.StringUtils

import com.frame.book.http.BookApi
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.HitBook
import com.brivotor.frame.data.entities.MeshBook

/**
 * 检查热门小说更新并保存到数据库.
 * */
internal suspend fun checkHitBook(): List<HitBook>? {
    val lastBook = appDb.hitBookDao.lastHitBook()
    var latest = lastBook?.lastUpdateTime ?: ""

    val list = BookApi.fetchHitBooks(latest) ?: return null

    return list.filter {
        StringUtils.isNotEmpty(it.name) && StringUtils.isNotEmpty(it.author) && StringUtils.isNotEmpty(
            it.update_date
        )
    }.map { data ->
        HitBook(
            MeshBook.bookUUID(data.name ?: "", data.author ?: ""),
            data.name ?: "",
            data.author ?: "",
            data.update_date ?: "",
            data.delete_date ?: ""
        )
    }.onEach {
        if (it.lastUpdateTime > latest) latest = it.lastUpdateTime
        it.bookUUID = MeshBook.bookUUID(it.name, it.author)
        appDb.hitBookDao.insert(it)
    }
}
