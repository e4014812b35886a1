/*
 * Holds one entry parsed from JSON: three strings plus nested UserInfoBean and BookSayItemData
 * objects taken from user_info and says_info. The strings go into the parcel directly. The two
 * nested objects go through writeParcelable, which stores their class name ahead of their data,
 * and UserZanWrapper reads each entry in turn.
 */
package com.frame.mine.bean

import android.os.Parcel
import android.os.Parcelable
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.bean.UserInfoBean
import com.google.gson.annotations.SerializedName

data class UserZanData(
    val id: String? = "",
    @SerializedName("had_read")
    val hadRead: String? = "",
    @SerializedName("create_time")
    val createTime: String? = "",
    @SerializedName("user_info")
    val userInfo: UserInfoBean? = null,
    @SerializedName("says_info")
    val saysInfo: BookSayItemData? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(hadRead)
        parcel.writeString(createTime)
        // writeParcelable takes null, so a missing userInfo or saysInfo is written as a null
        // marker and read back as null.
        parcel.writeParcelable(userInfo, flags)
        parcel.writeParcelable(saysInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserZanData> {
        override fun createFromParcel(parcel: Parcel): UserZanData {
            return UserZanData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(UserZanData::class.java.classLoader),
                parcel.readParcelable(UserZanData::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<UserZanData?> {
            return arrayOfNulls(size)
        }
    }
}
