/*
 * Holds the user's VIP end date, nickname and avatar, parcelled in declaration order. isOpenVip
 * derives membership from the end date alone.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VipUserInfo constructor(
        @SerializedName("vip_end_date")
        val vipEndDate:String ? = "",
        val nickname:String ?= "",
        val avatar:String ?= "",
):Parcelable{

        /**
         * 是否已开通会员
         */
        fun isOpenVip():Boolean{
                // null, "" and "0" mean no membership. Any other string counts as open, whatever
                // date it holds, because no date comparison is made.
                return vipEndDate.isNullOrEmpty().not() && vipEndDate != "0"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The write order must match the three readString calls in createFromParcel.
                parcel.writeString(vipEndDate)
                parcel.writeString(nickname)
                parcel.writeString(avatar)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<VipUserInfo> {
                override fun createFromParcel(parcel: Parcel): VipUserInfo {
                        return VipUserInfo(
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString()
                        )
                }

                override fun newArray(size: Int): Array<VipUserInfo?> {
                        return arrayOfNulls(size)
                }
        }
}
