package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import text.isEqual

/**
 * The switch is a string from the server, and phone registration counts as open only when it
 * equals "1".
 */
data class RegisterConfig(
    /**手机注册是否开启：1=开启*/
    val POST_REGISTER_PHONE_SWITCH:String? = ""
):Parcelable{

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(POST_REGISTER_PHONE_SWITCH)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any value other than "1", such as "0" or an empty string, reads as closed.
     */
    fun isOpenPhoneRegister():Boolean{
        return POST_REGISTER_PHONE_SWITCH.isEqual("1")
    }

    companion object CREATOR : Parcelable.Creator<RegisterConfig> {
        override fun createFromParcel(parcel: Parcel): RegisterConfig {
            return RegisterConfig(parcel.readString())
        }

        override fun newArray(size: Int): Array<RegisterConfig?> {
            return arrayOfNulls(size)
        }
    }
}
