/*
 * Keeps listed book source URLs in a Room table and lets a BookSource test its own, search or
 * explore URL against them by substring match.
 */
package com.brivotor.frame.data.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.brivotor.frame.data.appDb

@Entity(tableName = "hitBookSource", indices = [(Index(value = ["bookSourceUrl"], unique = true))])
data class HitBookSource(@PrimaryKey var bookSourceUrl:String = "",
                                          val lastUpdateTime: String = "",
                                          val deleteTime:String? = null) {

    @Ignore
    constructor() : this("")
}

/** True when the source's own URL is one the server has taken down. */
fun BookSource.isHitSourceUrl(): Boolean = isHitUrl(bookSourceUrl)

fun BookSource.isHitSearchUrl(): Boolean = isHitUrl(searchUrl)

fun BookSource.isHitExploreUrl(): Boolean = isHitUrl(exploreUrl)

/**
 * Loads every stored row on each call, on the caller's thread. A null or blank url is never a hit,
 * and blank stored entries are skipped so they cannot match everything.
 */
private fun isHitUrl(url: String?): Boolean =
    !url.isNullOrBlank() && appDb.hitBookSourceDao.allHit().any { it.bookSourceUrl.isNotBlank() && url.contains(it.bookSourceUrl) }
