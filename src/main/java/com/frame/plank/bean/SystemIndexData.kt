/*
 * Carries the unread system-message count as a string plus the newest message, with helpers that
 * decide whether a badge is shown and what text it shows. The parcel form is the count string,
 * then a 0/1 flag, then the SystemIndexInfoData when the flag is 1, and createFromParcel reads
 * them back in that order.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

import app.util.NumberUtils

import com.google.gson.annotations.SerializedName

data class SystemIndexData(
    /**
     * 未读的消息条数
     */
    @SerializedName(value = "msg_count")
    val msgCount: String? = null,
    /**
     * 当前最新一条的消息
     */
    val info: SystemIndexInfoData? = null

) : Parcelable {
    /**
     * 获取需要显示的未读的消息条数
     */
    val msgCountShow: String?
        get() {
            // Counts above 99 are capped for display: "150" becomes "99+", while "99" or "5" comes
            // back unchanged as the raw msgCount string.
            if (NumberUtils.parseIntOr(0, msgCount) > 99) {
                return "99+"
            }
            return msgCount
        }

    /**
     * 是否需要显示
     */
    fun needShowMsg(): Boolean {
        // The 0 passed as fallback means a count that cannot be parsed hides the message, the same
        // as "0".
        return NumberUtils.parseIntOr(0, msgCount) > 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(msgCount)
        val info = this.info
        if (info == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            info.writeToParcel(out, flags)
        }
    }

    /**
     * 从 Parcel 中恢复对象
     */
    class Creator : Parcelable.Creator<SystemIndexData> {
        override fun createFromParcel(parcel: Parcel): SystemIndexData {
            return SystemIndexData(
                parcel.readString(),
                if (parcel.readInt() == 0) null else SystemIndexInfoData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SystemIndexData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SystemIndexData> = Creator()
    }
}
