/*
 * Wraps a list of UsePlatformData so the whole list can be parceled. It writes the item count and
 * then each item inline, and its creator reads the count and rebuilds that many items through
 * UsePlatformData.CREATOR. Because it is a plain class rather than a data class, two instances are
 * equal only if they are the same object.
 */
package com.frame.mine.bean

import android.os.Parcel
import android.os.Parcelable

class UsePlatformResponseData(
    val data: List<UsePlatformData>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // The count goes first so the reader knows how many records follow. An empty list is
            // written as a single 0.
            writeInt(data.size)
            for (item in data) {
                item.writeToParcel(out, flags)
            }
        }
    }
    class UsePlatformResponseDataCreator: Parcelable.Creator<UsePlatformResponseData> {
        override fun createFromParcel(parcel: Parcel): UsePlatformResponseData {
            val data = mutableListOf<UsePlatformData>()
            // Each item is read by UsePlatformData.CREATOR directly, matching the inline write,
            // because no type tag precedes the items.
            repeat(parcel.readInt()) {
                data.add(UsePlatformData.CREATOR.createFromParcel(parcel))
            }
            return UsePlatformResponseData(
               data
            )
        }
        override fun newArray(size: Int): Array<UsePlatformResponseData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UsePlatformResponseData> = UsePlatformResponseDataCreator()
    }
}
