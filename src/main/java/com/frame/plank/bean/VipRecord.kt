/*
 * Describes one VIP acquisition record. name maps the type code to a display label, and the three
 * strings are parcelled in declaration order.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

data class VipRecord(
        val type: String? = null,
        val vip_end_date: String? = null,
        val create_date: String? = null,
) : Parcelable {

    /**
     * The label is computed on each access and is neither stored nor parcelled. A null or unlisted
     * type falls through to the generic else label.
     */
    val name:String
        get() =
            when(type){
                "read_time_over_120" -> "听书满120分钟"
                "invite_one_friend" ->"邀请新用户获得VIP会员"
                "1" -> "书票兑换VIP会员"
                "3" -> "系统赠送VIP会员"
                "4" -> "现金购买VIP会员"
                "5" -> "野果购买VIP会员"
                else -> "获得VIP"
            }
    /**
     * CREATOR reads type, vip_end_date and create_date in this order, and VipRecordList relies on
     * the same layout.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(vip_end_date)
        parcel.writeString(create_date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VipRecord> {
        override fun createFromParcel(parcel: Parcel): VipRecord {
            return VipRecord(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VipRecord?> {
            return arrayOfNulls(size)
        }
    }
}
