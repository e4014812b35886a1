/*
 * Wraps the follower list from the "user_list" key so the whole list travels in one Parcel.
 * writeToParcel writes a presence flag, then the count, then each UserFansData inline through its
 * own writeToParcel. createFromParcel reads that same layout back, using UserFansData.CREATOR for
 * each entry.
 */
package com.frame.mine.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserFansWrapper(
    @SerializedName("user_list")
    val list: List<UserFansData>? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        val list = this.list
        // A null list is stored as the single int 0, so it reads back as null rather than as an
        // empty list. An empty list writes 1 and then 0.
        if (list == null) {
            out.writeInt(0)
        } else {
            // presence marker followed by the element count
            out.writeInt(1)
            out.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserFansWrapper> {
        override fun createFromParcel(parcel: Parcel): UserFansWrapper {
            val list: ArrayList<UserFansData>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                var i = 0
                while (i != size) {
                    list.add(UserFansData.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            return UserFansWrapper(list)
        }

        override fun newArray(size: Int): Array<UserFansWrapper?> = arrayOfNulls(size)
    }
}
