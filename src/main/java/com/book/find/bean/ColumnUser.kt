/*
 * Describes a user attached to column content, parsed by Gson and passed as a Parcelable.
 * vip_end_date and level have no SerializedName, so Gson matches them by property name. The parcel
 * constructor reads six values in the same order writeToParcel writes them.
 */
package com.book.find.bean

import android.os.Parcel
import android.os.Parcelable
import com.frame.plank.bean.UserLevelData
import com.google.gson.annotations.SerializedName

data class ColumnUser(
    @SerializedName("uuid")
    val uuid: String? = "",
    @SerializedName("nickname")
    val nickname: String? = "",
    @SerializedName("avatar")
    val avatar: String? = "",
    @SerializedName("friend")
    val friend: String? = null,
    val vip_end_date: String? = "",
    val level: UserLevelData? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ColumnUser> = object : Parcelable.Creator<ColumnUser> {
            override fun createFromParcel(source: Parcel): ColumnUser = ColumnUser(source)
            override fun newArray(size: Int): Array<ColumnUser?> = arrayOfNulls(size)
        }
    }

    /**
     * This is null whenever level is null.
     */
    val levelKey: String?
        get() = level?.key

    /**
     * This does not parse vip_end_date as a date. Null, "" or "0" give false, and any other text,
     * such as "2", gives true.
     */
    val isOpenVip: Boolean
        get() = vip_end_date.isNullOrEmpty().not() && vip_end_date != "0"

    /**
     * level is read with this class's loader so the nested UserLevelData can be rebuilt, and a
     * null level comes back as null.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readParcelable<UserLevelData>(ColumnUser::class.java.classLoader)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(uuid)
        writeString(nickname)
        writeString(avatar)
        writeString(friend)
        writeString(vip_end_date)
        writeParcelable(level, flags)
    }


}
