/*
 * Carries one record between Android components as a Parcelable. The record holds text fields, two
 * UserInfoBean values and a BookSayItemData. It has no SerializedName annotations, so any JSON
 * mapping relies on the property names as written. writeToParcel and createFromParcel must keep
 * the same seven-field order: three strings, then the three nested parcelables, then at_type,
 * because a parcel is read back by position.
 */
package com.frame.mine.bean

import android.os.Parcel
import android.os.Parcelable

import com.frame.plank.bean.BookSayItemData
import com.frame.plank.bean.UserInfoBean

data class UserPingLunData(
    val id: String? = "",
    val content: String? = "",
    val create_time: String? = "",
    val user_info: UserInfoBean? = null,
    val to_user_info: UserInfoBean? = null,
    val says_info: BookSayItemData? = null,
    val at_type: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            writeString(content)
            writeString(create_time)
            // Any of these three values may be null. writeParcelable records the null, and
            // readParcelable returns null for it.
            writeParcelable(user_info, flags)
            writeParcelable(to_user_info, flags)
            writeParcelable(says_info, flags)
            writeString(at_type)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserPingLunData> {
        override fun createFromParcel(parcel: Parcel): UserPingLunData {
            return UserPingLunData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(UserPingLunData::class.java.classLoader),
                parcel.readParcelable(UserPingLunData::class.java.classLoader),
                parcel.readParcelable(UserPingLunData::class.java.classLoader),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserPingLunData?> {
            return arrayOfNulls(size)
        }
    }
}
