/*
 * Room entity that caches a play URL, playback progress and creation time for each film detail
 * URL, which serves as both primary key and unique index. It implements Parcelable by hand so it
 * can be passed through a Parcel.
 */
package com.brivotor.frame.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "filmPlayerUrlCache", indices = [(Index(value = ["filmDetailUrl"], unique = true))])
data class FilmPlayerUrlCache(@PrimaryKey
                        var filmDetailUrl: String = "",
                        var playUrl:String = "",

                        var progress: Long = 0L,

                        var createTime: Long = 0L

                        ): Parcelable {

    // Hidden from Room by @Ignore, this gives empty URLs and zero progress and time.
    @Ignore
    constructor() : this("")

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilmPlayerUrlCache> = Creator()
    }

    class Creator : Parcelable.Creator<FilmPlayerUrlCache> {
        /**
         * Reads the fields in the same order that writeToParcel writes them. The !! throws if a
         * string slot holds null.
         */
        override fun createFromParcel(parcel: Parcel): FilmPlayerUrlCache =
            FilmPlayerUrlCache(parcel.readString()!!, parcel.readString()!!, parcel.readLong(), parcel.readLong())
        override fun newArray(size: Int): Array<FilmPlayerUrlCache?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    // This field order must match createFromParcel, or the values are read into the wrong
    // properties.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filmDetailUrl)
        parcel.writeString(playUrl)
        parcel.writeLong(progress)
        parcel.writeLong(createTime)
    }
}
