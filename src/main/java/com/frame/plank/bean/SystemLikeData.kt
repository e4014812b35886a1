/*
 * Carries the newest like message and the unread like count, with the same badge helpers as the
 * system-message bean. Its parcel order differs from SystemIndexData: the 0/1 flag and the
 * SystemLikeInfoData come first, then the count string, and createFromParcel reads them in that
 * order.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

import app.util.NumberUtils

import com.google.gson.annotations.SerializedName

data class SystemLikeData(
    /**
     * 最新的一条点赞消息
     */
    val info: SystemLikeInfoData? = null,
    /**
     * 未读的点赞消息的数量
     */
    @SerializedName(value = "msg_count")
    val msgCount: String? = ""
) : Parcelable {
    /**
     * 获取需要显示的未读的消息条数
     */
    val msgCountShow: String?
        get() {
            // A count such as "120" shows as "99+"; anything up to 99 is returned as the raw
            // string.
            if (NumberUtils.parseIntOr(0, msgCount) > 99) {
                return "99+"
            }
            return msgCount
        }

    /**
     * 是否需要显示
     */
    fun needShowMsg(): Boolean {
        // Shows only when the parsed count is above zero, so "0", and with the 0 passed as
        // fallback any text that cannot be parsed, hide the badge.
        return NumberUtils.parseIntOr(0, msgCount) > 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val info = this.info
        if (info == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            info.writeToParcel(out, flags)
        }
        out.writeString(msgCount)
    }

    /**
     * 从 Parcel 中恢复对象
     */
    class Creator : Parcelable.Creator<SystemLikeData> {
        override fun createFromParcel(parcel: Parcel): SystemLikeData {
            return SystemLikeData(
                if (parcel.readInt() == 0) null else SystemLikeInfoData.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SystemLikeData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SystemLikeData> = Creator()
    }
}
