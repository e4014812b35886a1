/*
 * Holds one entry of the followed-user list, which Gson fills and which is passed between
 * components as a Parcelable. Unlike the follower entry, the follow state is a public Boolean that
 * defaults to true, so callers toggle it directly. The write side and the read side must list the
 * four fields in the same order.
 */
package com.frame.mine.bean

import android.os.Parcel
import android.os.Parcelable

import com.frame.plank.bean.UserInfoBean
import com.google.gson.annotations.SerializedName

/**
 * 我关注的
 **/
data class UserFollowData(
    @SerializedName("create_time")
    val createTime: String? = "",
    @SerializedName("user_info")
    val userInfo: UserInfoBean? = null,
    val intifacy: String? = null,
    var isFollow: Boolean = true
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(createTime)
            writeParcelable(userInfo, flags)
            writeString(intifacy)
            // The Boolean is stored as an int, and createFromParcel maps any nonzero value back to
            // true.
            writeInt(if (isFollow) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserFollowData> {
        override fun createFromParcel(parcel: Parcel): UserFollowData {
            return UserFollowData(
                parcel.readString(),
                parcel.readParcelable(UserFollowData::class.java.classLoader),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UserFollowData?> {
            return arrayOfNulls(size)
        }
    }
}
