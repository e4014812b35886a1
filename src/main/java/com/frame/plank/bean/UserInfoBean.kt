/*
 * Holds a user's profile as a Gson-mapped data class and passes it between Android components as a
 * Parcelable. Most fields are kept as nullable strings, and read-only properties turn some of them
 * into numbers or flags. Parcel writing and `UserInfoCreator` reading must use exactly the same
 * field order, because a parcel stores only the values and not their names.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import app.util.NumberUtils
import text.StringUtils
import com.google.gson.annotations.SerializedName

/**
 * The primary constructor's parameter order is the order `createFromParcel` fills positionally, so
 * reordering parameters also changes what each parcel slot is read into.
 */
data class UserInfoBean(

    var uuid: String? = null,
    var phone: String? = null,         //手机号
    var email: String? = null,
    @SerializedName("mail_vail_ok")
    var mail_vail: String? = null,     //'邮箱是否认证，0未认证, 1已认证',
    var read_time: String? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    var intro: String? = null,
    var sex: String? = null,
    var birth: String? = null,
    var follow_num: String? = null,     //关注总数
    var followed_num: String? = null,   //被关注总数,
    var zone_like_num: String? = null,     //帖子被赞次数
    @SerializedName("vip_end_date")
    val endDate: String? = null,
    @SerializedName(value = "total_ticket", alternate = ["ticket"])
    var total_ticket: String? = null,
    var total_use_ticket: String? = null,
    var read_done_book_count: String? = null,
    var invite_url: String? = null, //邀请码分享页的地址
    var level_detail: UserLevelData? = null,
    var says_notice_switch: String? = null, //是否打开关注及话题的更新推送，0关闭1打开
    var fans_num: String? = null,       //粉丝总数,
    var total_midou: String? = null,   //我的觅豆数量,
    var friend_num: String? = null, //好友总数
    var openid_google: String? = null,
    var openid_apple: String? = null,
    var source_update: String? = null, //本书源更新方式
    @SerializedName("invite_code")
    var inviteCode: String = ""

) : Parcelable {
    /**
     * Gives 0 when `total_ticket` is null, empty or not a whole number: "12" gives 12, while
     * "12.5" or "abc" throws `NumberFormatException`, which is printed and leaves 0.
     */
    val ticket: Long
        get() = if (total_ticket != null) {
            var ret: Long = 0
            try {
                if (!StringUtils.isEmpty(total_ticket)) {
                    ret = total_ticket!!.toLong()
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

            ret
        } else 0

    /**
     * Verified only when `mail_vail` (JSON key "mail_vail_ok") equals the string "1".
     */
    val isMailVailOk: Boolean
        get() = StringUtils.isEqual(mail_vail, "1")

    /**
     * Parses `read_time` the same way as `ticket`, with the same fallback to 0.
     */
    val readTime: Long
        get() = if (read_time != null) {
            var ret: Long = 0
            try {
                if (!StringUtils.isEmpty(read_time)) {
                    ret = read_time!!.toLong()
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

            ret
        } else 0

    /**
     * A null `total_midou` returns 0 without calling the parser; otherwise
     * `NumberUtils.parseIntOr` gets 0 as its first argument.
     */
    val midou: Int
        get() = if (total_midou != null) {
            val ret = NumberUtils.parseIntOr(0, total_midou!!)
            ret
        } else 0

    /**
     * Uses plain `==`, so a null `sex` or any value other than "1" gives false.
     */
    val isBoy: Boolean
        get() = sex == "1"

    val isOpenUpdateSaysNotice: Boolean
        get() = says_notice_switch == "1"

    fun hasBindGoogle(): Boolean {
        return StringUtils.isNotEmpty(openid_google)
    }

    fun hasBindApple(): Boolean {

        return StringUtils.isNotEmpty(openid_apple)
    }

    //自动更新
    val isSourceUpdateAuto: Boolean
        get() = StringUtils.isEqual(source_update, 1.toString())

    //手动更新
    fun isSourceUpdateByHand(): Boolean {
        // The three source-update checks compare against "1", "0" and "2". A value outside these
        // makes all three false.
        return StringUtils.isEqual(source_update, 0.toString())
    }

    //不更新
    val isSourceUpdateDisable: Boolean
        get() = StringUtils.isEqual(source_update, 2.toString())

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is a contract with `createFromParcel`. Adding a field means adding it
     * at the same position in both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(uuid)
            writeString(phone)
            writeString(email)
            writeString(mail_vail)
            writeString(read_time)
            writeString(nickname)
            writeString(avatar)
            writeString(intro)
            writeString(sex)
            writeString(birth)
            writeString(follow_num)
            writeString(followed_num)
            writeString(zone_like_num)
            writeString(endDate)
            writeString(total_ticket)
            writeString(total_use_ticket)
            writeString(read_done_book_count)
            writeString(invite_url)
            // A 0 or 1 marker comes before the optional level data, so the reader knows whether
            // nested `UserLevelData` bytes follow. Without it, a null value could not be told
            // apart from the data.
            if (level_detail == null) {
                writeInt(0)
            } else {
                writeInt(1)
                level_detail!!.writeToParcel(this, flags)
            }
            writeString(says_notice_switch)
            writeString(fans_num)
            writeString(total_midou)
            writeString(friend_num)
            writeString(openid_google)
            writeString(openid_apple)
            writeString(source_update)
            writeString(inviteCode)
        }
    }

    /**
     * Rebuilds a bean by reading the values back in the order `writeToParcel` wrote them.
     */
    class UserInfoCreator : Parcelable.Creator<UserInfoBean> {

        override fun newArray(size: Int): Array<UserInfoBean?> {
            return arrayOfNulls(size)
        }

        /**
         * The 19th argument reads the presence marker first. The last `readString()!!` throws if a
         * null was parcelled for `inviteCode`.
         */
        override fun createFromParcel(parcel: Parcel): UserInfoBean {
            return UserInfoBean(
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
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else UserLevelData.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserInfoBean> = UserInfoCreator()
    }
}
