/*
 * Room row of one RSS source, keyed by its url. sortUrls splits sortUrl into tabs at the first
 * "::" of each trimmed, non-blank line: "Hot::/hot" gives ("Hot", "/hot"), a bare "/new" gives
 * ("", "/new"), and no lines give one tab of sourceUrl. displayNameGroup shows "News (Daily)" for
 * name News and group Daily, and just the name when the group is blank.
 */
package com.brivotor.frame.data.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * An RSS subscription. A singleUrl source opens its page directly instead of an article list.
 */
@Entity(tableName = "rssSources")
data class RssSource(
    @PrimaryKey var sourceUrl: String = "",
    var sourceName: String = "",
    var sourceIcon: String = "",
    var sourceGroup: String? = null,
    var enabled: Boolean = true,
    var singleUrl: Boolean = false,
    var customOrder: Int = 0,
    /** The sort tabs, one "name::url" a line; none gives one tab of the source's own url. */
    var sortUrl: String? = null,
    /** How the article list shows: 0 rows, 1 rows with a large picture, 2 a two-column grid. */
    var articleStyle: Int = 0
) {

    @Ignore
    constructor() : this("")

    /** The name followed by the group in parentheses, when there is a group. */
    val displayNameGroup: String
        get() = if (sourceGroup.isNullOrBlank()) sourceName else "$sourceName ($sourceGroup)"

    /** The sort tabs as (name, url) pairs, read from [sortUrl]. */
    fun sortUrls(): List<Pair<String, String>> =
        sortUrl.orEmpty().lines().map { it.trim() }.filter { it.isNotEmpty() }
            .map { if ("::" in it) it.substringBefore("::") to it.substringAfter("::") else "" to it }
            .ifEmpty { listOf("" to sourceUrl) }
}
