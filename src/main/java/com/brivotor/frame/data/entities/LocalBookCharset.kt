package com.brivotor.frame.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The charset the reader chose for a local book file, keyed by the file's path.
 */
@Entity(tableName = "localBookCharset")
class LocalBookCharset(@PrimaryKey var path: String = "",
                       var charsetName: String = "")
