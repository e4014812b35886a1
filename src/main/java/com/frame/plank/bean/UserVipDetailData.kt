/*
 * Carries a list of VIP entries and optional user info through a Parcel by delegating to VipInfo
 * and VipUserInfo. The list is non-null, so it is written as a bare count followed by its entries,
 * while userInfo gets a 0/1 presence flag.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserVipDetailData(
    @SerializedName(value = "vip_list")
    val list: List<VipInfo> = ArrayList(),
    @SerializedName(value = "user_info")
    val userInfo: VipUserInfo? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserVipDetailData> = UserVipDetailDataCreator()
    }
    
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The list cannot be null, so it needs no presence flag; the creator reads this count to
        // know how many VipInfo records follow.
        out.writeInt(list.size)
        for (info in list) {
            info.writeToParcel(out, flags)
        }
        val userInfo = this.userInfo
        if (userInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            userInfo.writeToParcel(out, flags)
        }
    }
    
    override fun describeContents(): Int {
        return 0
    }
    
    class UserVipDetailDataCreator : Parcelable.Creator<UserVipDetailData> {
        override fun createFromParcel(parcel: Parcel): UserVipDetailData {
            val size = parcel.readInt()
            val list = ArrayList<VipInfo>(size)
            for (i in 0 until size) {
                list.add(VipInfo.CREATOR.createFromParcel(parcel))
            }
            // This presence flag sits after the last list entry, so it can only be read once every
            // VipInfo has been consumed.
            val info = if (parcel.readInt() == 0) null else VipUserInfo.CREATOR.createFromParcel(parcel)
            return UserVipDetailData(list, info)
        }
        
        override fun newArray(size: Int): Array<UserVipDetailData?> {
            return arrayOfNulls(size)
        }
    }
}
