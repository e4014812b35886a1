/*
 * Groups the use conditions for two speaker engines, read from JSON by Gson and passed through
 * Parcel. Each field is written as a 0/1 presence flag, followed by its SpeakerUseCondition data
 * when present, xunfei first and baiduOffline second. createFromParcel reads them back in that
 * same order.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SpeakerConfig(
    /**
     * 讯飞发音人使用条件
     */
    @SerializedName(value = "XF_YINSE_USE_CONDITION")
    val xunfei: SpeakerUseCondition? = null,
    /**
     * 百度离线发音人使用条件
     */
    @SerializedName(value = "BD_YINSE_USE_CONDITION")
    val baiduOffline: SpeakerUseCondition? = null
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val xunfei = this.xunfei
        if (xunfei == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            xunfei.writeToParcel(out, flags)
        }
        val baiduOffline = this.baiduOffline
        if (baiduOffline == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            baiduOffline.writeToParcel(out, flags)
        }
    }

    /**
     * 从 Parcel 中恢复对象
     */
    class Creator : Parcelable.Creator<SpeakerConfig> {
        override fun createFromParcel(parcel: Parcel): SpeakerConfig {
            // Kotlin evaluates arguments left to right, so the first flag and object fill xunfei
            // before the second pair fills baiduOffline; both tests turn flag 0 into null, only
            // written two ways.
            return SpeakerConfig(
                if (parcel.readInt() == 0) null else SpeakerUseCondition.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) SpeakerUseCondition.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<SpeakerConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpeakerConfig> = Creator()
    }
}
