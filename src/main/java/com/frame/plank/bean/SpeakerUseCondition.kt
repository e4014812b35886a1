/*
 * Describes when a speaker may be used: status picks the case and value holds the number read by
 * useTime. Both are written to and read from Parcel as two strings in that order.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

import app.util.NumberUtils
import text.StringUtils

data class SpeakerUseCondition(
    val value: String? = "",
    /**
     * 1: 临时会员 2: 免费
     */
    val status: String? = ""
) : Parcelable {

    val isFreeUse: Boolean
        get() {
            return StringUtils.isEqual(status, "2")
        }

    val isTempVipUse: Boolean
        get() {
            // Needs status "1" and a positive useTime, so a value of "0", or one for which
            // parseIntOr returns its -1 fallback, gives false even with status "1".
            return StringUtils.isEqual(status, "1") && useTime() > 0
        }

    /**
     * 剩余时间
     */
    fun useTime(): Int {
        return NumberUtils.parseIntOr(-1, value)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
        out.writeString(status)
    }

    /**
     * 从 Parcel 中恢复对象
     */
    class Creator : Parcelable.Creator<SpeakerUseCondition> {
        override fun createFromParcel(parcel: Parcel): SpeakerUseCondition {
            return SpeakerUseCondition(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<SpeakerUseCondition?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpeakerUseCondition> = Creator()
    }
}
