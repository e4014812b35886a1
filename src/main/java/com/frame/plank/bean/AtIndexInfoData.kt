/*
 * Describes one mention: its ids, text and time as nullable strings, the two users involved and
 * the related post. Gson maps the snake_case JSON keys onto these properties. Parceling writes the
 * four strings first. Each nullable nested object is then written as a 0/1 marker followed by its
 * own data, with atType placed between the user objects and the post.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AtIndexInfoData(
    val id: String? = "",
    @SerializedName("says_id")
    val saysId: String? = "",
    val content: String? = "",
    @SerializedName("create_time")
    val createTime: String? = "",
    @SerializedName("user_info")
    val userInfo: BookSayUserData? = null,
    @SerializedName("to_user_info")
    val toUserInfo: BookSayUserData? = null,
    @SerializedName("at_type")
    val atType: String? = "",
    @SerializedName("says_info")
    val saysInfo: BookSayItemData? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(saysId)
        dest.writeString(content)
        dest.writeString(createTime)
        val userInfo = userInfo
        if (userInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            userInfo.writeToParcel(dest, flags)
        }
        val toUserInfo = toUserInfo
        if (toUserInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            toUserInfo.writeToParcel(dest, flags)
        }
        dest.writeString(atType)
        val saysInfo = saysInfo
        if (saysInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            saysInfo.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AtIndexInfoData> {
        override fun createFromParcel(parcel: Parcel): AtIndexInfoData {
            // Argument order mirrors writeToParcel exactly. Each readInt consumes a marker before
            // the nested CREATOR decides whether to read more bytes, so moving a field on one side
            // alone misaligns every later read. The last check tests != 0 rather than == 0, which
            // gives the same result.
            return AtIndexInfoData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else BookSayUserData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else BookSayUserData.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() != 0) BookSayItemData.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<AtIndexInfoData?> {
            return arrayOfNulls(size)
        }
    }
}
