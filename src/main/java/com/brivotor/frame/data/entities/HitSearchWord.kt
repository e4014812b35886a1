package com.brivotor.frame.data.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A search word the server marks as hit (sensitive); a row with a deleteTime is no longer hit.
 */
@Entity(tableName = "hitSearchWord")
data class HitSearchWord(@PrimaryKey var word: String = "",
                         val lastUpdateTime: String = "",
                         val deleteTime: String? = null) {

    @Ignore
    constructor() : this("")
}
