/*
 * Holds a single Long timestamp and carries it through a Parcel as one long value, written by
 * writeToParcel and read back by CREATOR.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

data class TimeStampData(
    val timestamp:Long
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeLong keeps the full 64-bit value and matches the readLong in CREATOR.
        out.writeLong(timestamp)
    }

    companion object CREATOR:Parcelable.Creator<TimeStampData>{
        override fun createFromParcel(parcel: Parcel): TimeStampData {
            return TimeStampData(
                timestamp = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<TimeStampData?> {
            return arrayOfNulls(size)
        }

    }

}
