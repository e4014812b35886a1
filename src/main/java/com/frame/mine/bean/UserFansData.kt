/*
 * Holds one follower entry that Gson fills from JSON and carries it between Android components as
 * a Parcelable. The follow state is a private string flag. Callers change it only through
 * cancelFollow and setFollow and read it only through isFollow. writeToParcel and createFromParcel
 * must keep the same four-field order, because a parcel is read back by position.
 */
package com.frame.mine.bean

import android.os.Parcel
import android.os.Parcelable

import com.frame.plank.bean.UserInfoBean
import com.google.gson.annotations.SerializedName

/**
 * 关注我的粉丝数据
 **/
data class UserFansData(
    @SerializedName("create_time")
    val createTime: String? = "",
    @SerializedName("user_info")
    val userInfo: UserInfoBean? = null,
    val intifacy: String? = null,
    @SerializedName("had_follow")
    private var hadFollow: String? = ""
) : Parcelable {
    fun cancelFollow() {
        this.hadFollow = "0"
    }

    /**
     * True only when the flag is exactly "1". The values "0", an empty string and null all read as
     * not followed.
     */
    val isFollow: Boolean
        get() = hadFollow == "1"

    fun setFollow() {
        this.hadFollow = "1"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(createTime)
            writeParcelable(userInfo, flags)
            writeString(intifacy)
            writeString(hadFollow)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserFansData> {
        override fun createFromParcel(parcel: Parcel): UserFansData {
            // Reads the fields back in the order writeToParcel wrote them: createTime, userInfo,
            // intifacy, then the follow flag.
            return UserFansData(
                parcel.readString(),
                parcel.readParcelable(UserFansData::class.java.classLoader),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserFansData?> {
            return arrayOfNulls(size)
        }
    }
}
