/*
 * Describes a post author or liker: identity strings, VIP end date, chapters read and an optional
 * level. The parcel constructor must read fields in exactly the order writeToParcel writes them.
 * One int flag tells whether level data follows.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BookSayUserData(
    //id,昵称,头像,会员结束时间,0是没有
    val uuid: String? = "",
    @SerializedName("nickname") val nickName: String? = "",
    val avatar: String? = "",
    val vip_end_date: String? = "",
    val chapters_read: Int = 0,//已读章节数
    val level: UserLevelData? = null//等级数据
) : Parcelable {

    /**
     * True only when vip_end_date is non-null, non-empty and not "0", so both "0" and "" give
     * false.
     */
    fun isOpenVip() = vip_end_date?.let { it.isNotEmpty() && it != "0" } ?: false

    fun getLevelKey(): String? = level?.key

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt().let { if (it == 0) null else UserLevelData.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(nickName)
        parcel.writeString(avatar)
        parcel.writeString(vip_end_date)
        parcel.writeInt(chapters_read)
        // Writes 1 followed by the level's own fields, or only 0 when level is null. The
        // constructor calls UserLevelData's creator only when it reads a nonzero flag.
        level?.let {
            parcel.writeInt(1)
            level.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookSayUserData> {
            override fun createFromParcel(parcel: Parcel) = BookSayUserData(parcel)

            override fun newArray(size: Int): Array<BookSayUserData?> = arrayOfNulls(size)
        }
    }
}
