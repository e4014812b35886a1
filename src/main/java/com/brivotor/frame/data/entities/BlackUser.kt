/*
 * Room row of one blocked user, keyed by uuid, with an optional name and avatar.
 */
package com.brivotor.frame.data.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A user the reader blocked; their posts and scores are hidden.
 */
@Entity(tableName = "blackUser")
data class BlackUser(@PrimaryKey var uuid: String = "",
                     var name: String? = null,
                     var avatar: String? = null) {

    @Ignore
    constructor() : this("")
}
