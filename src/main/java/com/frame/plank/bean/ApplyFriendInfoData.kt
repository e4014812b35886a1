/*
 * Carries one friend request's sender and message as five strings. They are parceled in
 * declaration order, and createFromParcel reads them back in that same order.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

data class ApplyFriendInfoData(
    val uuid: String = "",
    val nickname: String = "",
    val avatar: String = "",
    val content: String = "",
    val create_time: String = ""
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(nickname)
        dest.writeString(avatar)
        dest.writeString(content)
        dest.writeString(create_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApplyFriendInfoData> {
        /**
         * Every field is non-null and written as is, so each read is asserted with !!. A null
         * string at any of these positions throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): ApplyFriendInfoData {
            return ApplyFriendInfoData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ApplyFriendInfoData?> {
            return arrayOfNulls(size)
        }
    }
}
