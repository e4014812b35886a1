package com.brivotor.frame.data.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One row per bookSourceUrl, as it is both primary key and unique index.
 */
@Entity(tableName = "hitBookSource", indices = [(Index(value = ["bookSourceUrl"], unique = true))])
data class HitBookSource(@PrimaryKey var bookSourceUrl:String = "",
                                          val lastUpdateTime: String = "",
                                          val deleteTime:String? = null) {

    @Ignore
    constructor() : this("")
}
