/*
 * Holds a sign-in ticket list together with the ticket total and the sign-in day count as strings,
 * filled by Gson from the JSON keys and carried between Android components through Parcel.
 * writeToParcel and Creator.createFromParcel must keep the same order: a 0/1 null flag, then, when
 * the list is present, its size and each item, then totalTicket and signinDays.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SignListWrapper(
    /**
     * 列表
     */
    @SerializedName(value = "ticket_list")
    val list: List<SignListItem>? = null,
    /**
     * 票券总数
     */
    @SerializedName(value = "total_ticket")
    val totalTicket: String? = "",
    /**
     * 签到天数
     */
    @SerializedName(value = "signin_days")
    val signinDays: String? = ""
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val list = this.list
        // A null list writes only the flag 0, while an empty list writes 1 and size 0, so the two
        // come back as different values after a round trip.
        if (list == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(out, flags)
            }
        }
        out.writeString(totalTicket)
        out.writeString(signinDays)
    }

    /**
     * 从 Parcel 中恢复对象
     */
    class Creator : Parcelable.Creator<SignListWrapper> {
        override fun createFromParcel(parcel: Parcel): SignListWrapper {
            val list: ArrayList<SignListItem>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                // The size written before the items says how many SignListItem reads follow, so
                // reading stops exactly where the two strings begin.
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(SignListItem.CREATOR.createFromParcel(parcel))
                }
            }
            val totalTicket = parcel.readString()
            val signinDays = parcel.readString()
            return SignListWrapper(list, totalTicket, signinDays)
        }

        override fun newArray(size: Int): Array<SignListWrapper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignListWrapper> = Creator()
    }
}
