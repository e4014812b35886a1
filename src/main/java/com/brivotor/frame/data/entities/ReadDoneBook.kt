/*
 * Room row linking a book UUID to a uuid, with a name and an author. The unique index on the two
 * columns rejects a duplicate pair.
 */
package com.brivotor.frame.data.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "readDoneBook", indices = [(Index("bookUUID" , "uuid" , unique = true))])
data class ReadDoneBook (@PrimaryKey var bookUUID : String ,
                         var uuid : String ,
                         var name : String ,
                         var author : String){

    @Ignore
    constructor() : this("" , "" , "" ,"")

}
