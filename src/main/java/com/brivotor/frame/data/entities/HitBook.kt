/*
 * Room entity for a book, keyed by a unique bookUUID, with an optional deleteTime that isHitBook
 * checks to decide whether the book counts as hit.
 */
package com.brivotor.frame.data.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "hitBook", indices = [(Index(value = ["bookUUID"], unique = true))])
data class HitBook(@PrimaryKey var bookUUID:String = "",

                  var name: String = "",

                  val author: String = "",

                  val lastUpdateTime: String = "",

                  val deleteTime:String? = null) {

    @Ignore
    constructor() : this("")
}
