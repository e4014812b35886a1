/*
 * Holds the list parsed from the JSON key news_list and carries it through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel mirror each other: a presence flag, then a count,
 * then each item written by UserPingLunData itself. Both sides must keep that order.
 */
package com.frame.mine.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserPingLunDataWrapper(
    @SerializedName("news_list")
    val list: List<UserPingLunData>? = null) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A lone 0 marks a null list. An empty list is written as 1 then 0, so it stays apart from
        // null.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { innerItem -> innerItem.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserPingLunDataWrapper> {
        override fun createFromParcel(parcel: Parcel): UserPingLunDataWrapper {
            return UserPingLunDataWrapper(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The initializer runs once per index in order, and each call consumes the
                    // next item. With a count of 2, it reads two items.
                    MutableList<UserPingLunData>(parcel.readInt()) {
                        UserPingLunData.CREATOR.createFromParcel(parcel)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<UserPingLunDataWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
