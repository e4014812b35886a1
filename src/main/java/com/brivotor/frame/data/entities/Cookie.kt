/*
 * Room entity holding one cookie string per URL; the URL is both primary key and a unique index.
 */
package com.brivotor.frame.data.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "cookies",
    indices = [
        Index("url", unique = true),
    ]
)
data class Cookie(
    @PrimaryKey
    var url: String = "",
    var cookie: String = "",
) {

    @Ignore
    constructor() : this("")
}
