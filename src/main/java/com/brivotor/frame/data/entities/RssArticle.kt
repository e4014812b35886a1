/*
 * Room row of one fetched RSS article, keyed by source url and link, with a read flag that is
 * updated in place.
 */
package com.brivotor.frame.data.entities

import androidx.room.Entity
import androidx.room.Ignore
import com.brivotor.frame.data.appDb

/**
 * One article of an RSS source (origin is the source url) under one of its sort tabs.
 * order is the time the article was fetched; lists show the newest first.
 */
@Entity(tableName = "rssArticles", primaryKeys = ["origin", "link"])
data class RssArticle(
    var origin: String = "",
    var sort: String = "",
    var title: String = "",
    var order: Long = 0,
    var link: String = "",
    var pubDate: String? = null,
    var description: String? = null,
    var image: String? = null,
    var read: Boolean = false
) {

    @Ignore
    constructor() : this("")

    /** Marks the article read and stores that. */
    fun markRead() {
        read = true
        // Writes the whole row on the calling thread. The row with this origin and link is the one
        // changed, so the same link under two sort tabs is one row.
        appDb.rssArticleDao.update(this)
    }
}
