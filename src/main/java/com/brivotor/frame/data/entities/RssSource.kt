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
    var customOrder: Int = 0
) {

    @Ignore
    constructor() : this("")

    /** The name followed by the group in parentheses, when there is a group. */
    val displayNameGroup: String
        get() = if (sourceGroup.isNullOrBlank()) sourceName else "$sourceName ($sourceGroup)"
}
