/*
 * Holds one invited user as nullable strings, with three keys renamed for Gson. The "1" flags are
 * exposed as booleans. Parcelling writes twelve strings in constructor order, and
 * InviteUserDataCreator reads them back in that same order.
 */
package com.frame.mine.page.invite

import android.os.Parcel
import android.os.Parcelable
import text.StringUtils
import com.google.gson.annotations.SerializedName

/**
 * invite_date is the only property with no default, so every call must supply it.
 */
data class InviteUserData(
    val uuid: String? = "",
    val nickname: String? = "",
    val avatar: String? = "",
    val tips: String? = "",
    val mail_vail_ok: String? = "",
    val phone_vail_ok: String? = "",
    val effect_invite: String? = "",
    @SerializedName("read_time")
    val readTime: String? = "",
    @SerializedName("last_read_date")
    val lastReadDate: String? = "",
    @SerializedName("fav_book_num")
    val favBookNum: String? = "",
    var vip_end_date: String? = "",
    var invite_date: String?,
) : Parcelable {
    /**
     * True only when the value equals "1", so any other value gives false.
     */
    val isEffectInvite get() = StringUtils.isEqual(effect_invite, "1")
    val isMailVailOk get() = StringUtils.isEqual(mail_vail_ok, "1")
    val isPhoneVailOk get() = StringUtils.isEqual(phone_vail_ok, "1")

    /**
     * The write order must match the order of the constructor parameters that createFromParcel
     * fills by position. Swapping two writes would shift every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        out.writeString(nickname)
        out.writeString(avatar)
        out.writeString(tips)
        out.writeString(mail_vail_ok)
        out.writeString(phone_vail_ok)
        out.writeString(effect_invite)
        out.writeString(readTime)
        out.writeString(lastReadDate)
        out.writeString(favBookNum)
        out.writeString(vip_end_date)
        out.writeString(invite_date)
    }

    override fun describeContents() = 0

    class InviteUserDataCreator : Parcelable.Creator<InviteUserData> {
        /**
         * Twelve reads fill the twelve parameters in declaration order. A null that was written
         * comes back as null, not as the "" default.
         */
        override fun createFromParcel(parcel: Parcel) = InviteUserData(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<InviteUserData>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InviteUserData> = InviteUserDataCreator()
    }
}
