/*
 * Holds one remind entry with non-null fields. It parcels them as title, content, had_read,
 * create_time, and createFromParcel reads them back in that order.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

data class SystemRemindData(val title:String = "",
                            val content:String = "",
                            val had_read:Int = 0,
                            val create_time:String = ""): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(title)
        out.writeString(content)
        out.writeInt(had_read)
        out.writeString(create_time)
    }

    companion object CREATOR: Parcelable.Creator<SystemRemindData> {
        override fun createFromParcel(parcel: Parcel): SystemRemindData {
            // Each !! throws if a string slot reads as null. Because the fields are non-null, a
            // parcel written by writeToParcel yields non-null reads.
            return SystemRemindData(parcel.readString()!!,
                                    parcel.readString()!!,
                                    parcel.readInt(),
                                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SystemRemindData?> {
            return arrayOfNulls(size)
        }
    }
}
