/*
 * Holds a user's profile as parsed from JSON and sends it between Android components as a Parcel.
 * The helpers treat sex "1" as male, treat any non-empty vip_end_date other than "0" as an active
 * VIP, and return 0 for the ticket balance when total_ticket is null. writeToParcel and
 * UserHomeInfoCreator must keep the same field order: fourteen strings in constructor order, then
 * the level data.
 */
package com.book.find.bean

import android.os.Parcel
import android.os.Parcelable
import app.util.NumberUtils
import com.frame.plank.bean.UserLevelData
import com.google.gson.annotations.SerializedName

/**
 * Gson fills total_ticket from either the "total_ticket" or the "ticket" key, and fills
 * level_detail from "level".
 */
data class UserHomeInfo(
    var uuid: String?,
    var nickname: String?,
    var intro: String?,
    var avatar: String?,
    var vip_end_date: String?,//vip有效期
    var sex: String?,//1为男
    //书币余额
    @SerializedName(value = "total_ticket", alternate = ["ticket"])
    var total_ticket: String?,
    var chapters_read: String?,//阅读章节数
    var create_date: String?,//注册日期
    var read_day: String?,//阅读天数
    var read_done: String?,//看完的书籍数
    var says_count: String?,//相关的说说
    var be_like_count: String?,//被赞次数
    var badge_count: String?,//徽章数
    @SerializedName("level")
    var level_detail: UserLevelData?,
) : Parcelable {

    /**
     *  是否男
     */
    fun isBoy(): Boolean = sex == "1"

    /**
     * 是否是vip
     */
    fun isOpenVip(): Boolean = !vip_end_date.isNullOrEmpty() && vip_end_date != "0"

    /**
     * 获取书币余额
     */
    fun getTicket(): Int = total_ticket?.let { NumberUtils.parseIntOr(0, it) } ?: 0


    override fun describeContents(): Int = 0
    /**
     * Each write here must match a read in createFromParcel at the same position, or values land
     * in the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        out.writeString(nickname)
        out.writeString(intro)
        out.writeString(avatar)
        out.writeString(vip_end_date)
        out.writeString(sex)
        out.writeString(total_ticket)
        out.writeString(chapters_read)
        out.writeString(create_date)
        out.writeString(read_day)
        out.writeString(read_done)
        out.writeString(says_count)
        out.writeString(be_like_count)
        out.writeString(badge_count)
        // Written last, so it must also be read last; writeParcelable also accepts a null
        // level_detail.
        out.writeParcelable(level_detail, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserHomeInfo> = UserHomeInfoCreator()
    }

    class UserHomeInfoCreator : Parcelable.Creator<UserHomeInfo> {
        override fun createFromParcel(parcel: Parcel): UserHomeInfo {
            // Reads the fourteen strings in the order writeToParcel wrote them, then the level
            // data using this class's loader.
            return UserHomeInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),

                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),

                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(UserHomeInfo::class.java.classLoader)
            )
        }

        /**
         * Returns a new array in which every slot is null.
         */
        override fun newArray(size: Int): Array<UserHomeInfo?> {
            return arrayOfNulls(size)
        }

    }
}
