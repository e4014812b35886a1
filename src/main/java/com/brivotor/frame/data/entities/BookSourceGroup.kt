/*
 * Room row of one book-source group; its only column, the name, is the key.
 */
package com.brivotor.frame.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A named group of book sources; the name is the key.
 */
@Entity(tableName = "bookSourceGroup")
data class BookSourceGroup(@PrimaryKey var groupName: String = "") {

    companion object {
        @JvmStatic
        fun create(groupName: String): BookSourceGroup = BookSourceGroup(groupName)
    }
}
