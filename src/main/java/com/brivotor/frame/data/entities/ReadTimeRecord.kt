/*
 * Room row for one reading time span, keyed by rid, which can also travel in a Parcel. The
 * constructors do not derive rid. setRecordId replaces it with a key built from start, end, uuid
 * and monday.
 */
package com.brivotor.frame.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import app.util.KeyDeriver

@Entity(tableName = "readTimeRecord", indices = (
        [(Index("rid" ,unique = true))])
)
data class ReadTimeRecord(@PrimaryKey var rid: String,
                          val start: Long,
                          val end: Long,
                          val uuid: String,
                          @ColumnInfo(defaultValue = "0")
                          val type: String,
                          val monday: String
    ): Parcelable {

    @Ignore
    constructor() : this("", 0, 0, "" ,"0", "")

    // Call this after start, end, uuid and monday hold their final values. type is left out of the
    // derived key, so it has no effect on rid.
    fun setRecordId(){
        rid = KeyDeriver.derive("${start} ${this.end} ${uuid} ${monday}")
    }



    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written in constructor order, and createFromParcel reads them back by
        // position. Reordering either side shifts values into the wrong fields.
        with(parcel) {
            writeString(this@ReadTimeRecord.rid)
            writeLong(this@ReadTimeRecord.start)
            writeLong(this@ReadTimeRecord.end)
            writeString(this@ReadTimeRecord.uuid)
            writeString(this@ReadTimeRecord.type)
            writeString(this@ReadTimeRecord.monday)
        }
    }

    companion object CREATOR : Parcelable.Creator<ReadTimeRecord> {
        override fun createFromParcel(parcel: Parcel): ReadTimeRecord {
            return ReadTimeRecord(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ReadTimeRecord?> {
            return arrayOfNulls(size)
        }
    }

}
