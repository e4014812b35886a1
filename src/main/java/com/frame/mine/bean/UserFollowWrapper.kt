/*
 * Wraps the followed-user list from the "user_list" JSON key so the whole page can travel in one
 * Parcel. Entries are written inline after a presence flag and a count, with no type headers. For
 * that reason createFromParcel must rebuild each entry with UserFollowData.CREATOR rather than
 * with readParcelable.
 */
package com.frame.mine.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 我关注的列表装饰数据
 **/
data class UserFollowWrapper(
    @SerializedName("user_list")
    val list: List<UserFollowData>? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        val list = this.list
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

    companion object CREATOR : Parcelable.Creator<UserFollowWrapper> {
        override fun createFromParcel(parcel: Parcel): UserFollowWrapper {
            val list: ArrayList<UserFollowData>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                var i = 0
                while (i != size) {
                    list.add(UserFollowData.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            return UserFollowWrapper(list)
        }

        override fun newArray(size: Int): Array<UserFollowWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
