/*
 * Holds two server switches that decide whether posting needs phone or email verification, and
 * parcels them as two strings in a fixed order.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

data class SaysConfig(
    /**发帖是否需要手机认证 1需要 0不需要*/
    val POST_REQUIRE_PHONE_SWITCH:String? = "",
    /**发帖是否需要邮箱验证 1需要 0不需要*/
    val POST_REQUIRE_VEREMAIL_SWITCH:String? ="") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(POST_REQUIRE_PHONE_SWITCH)
        parcel.writeString(POST_REQUIRE_VEREMAIL_SWITCH)
    }

    override fun describeContents(): Int {
        return 0
    }
    
    //是否需要验证手机
    fun isRequireCheckPhone():Boolean{
        // Plain string equality, so null, the default empty string or "0" all give false.
        return POST_REQUIRE_PHONE_SWITCH == "1"
    }

    //是否需要验证邮箱
    fun isRequireCheckValidEmail():Boolean{
        return POST_REQUIRE_VEREMAIL_SWITCH == "1"
    }

    companion object CREATOR : Parcelable.Creator<SaysConfig> {
        override fun createFromParcel(parcel: Parcel): SaysConfig {
            // Reads the phone switch first, then the email switch, matching the order
            // writeToParcel used.
            return SaysConfig(
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<SaysConfig?> {
            return arrayOfNulls(size)
        }
    }
}
