/*
 * Holds one like entry that Gson builds from JSON, where create_time and user_info map to the
 * camel-case fields, and passes it between Android components as a Parcelable. writeToParcel and
 * createFromParcel must follow the same sequence: id, createTime, then an int flag, and the user's
 * own parcel data only when a user is present.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SystemLikeInfoData(val id:String? = "",
                              @SerializedName("create_time") val createTime:String? = "",
                              @SerializedName("user_info") val userInfo:BookSayUserData? = null): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(id)
        out.writeString(createTime)
        // 0 marks a missing user, 1 is followed by the user itself
        if (userInfo == null) out.writeInt(0)
        else{
            out.writeInt(1)
            userInfo.writeToParcel(out, i)
        }
    }

    companion object CREATOR:Parcelable.Creator<SystemLikeInfoData> {
        override fun createFromParcel(parcel: Parcel): SystemLikeInfoData {
            // Arguments are read in written order. Any nonzero flag hands this same parcel to
            // BookSayUserData's creator, which reads the user inline.
            return SystemLikeInfoData(parcel.readString(),
                                      parcel.readString(),
                                      if (parcel.readInt() == 0) null
                                        else BookSayUserData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SystemLikeInfoData?> {
            return arrayOfNulls(size)
        }
    }
}
