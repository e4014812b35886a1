/*
 * Pairs two optional offline keys parsed by Gson and flattens them into a Parcel, each one
 * preceded by a 1 or 0 presence flag.
 */
package com.frame.book.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TTSAppConfig(
        @SerializedName("xunfei_offline")
        val xunFei: OfflineAppKey?,
        @SerializedName("baidu_offline")
        val baiDu: OfflineAppKey?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // When xunFei is null, the let yields null and the elvis branch writes 0; the key's
            // own fields follow only after a 1.
            xunFei?.let {
                writeInt(1)
                xunFei.writeToParcel(this, flags)
            }?:kotlin.run {
                writeInt(0)
            }
            baiDu?.let {
                writeInt(1)
                baiDu.writeToParcel(this, flags)
            }?:kotlin.run {
                writeInt(0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TTSAppConfig> {
        override fun createFromParcel(parcel: Parcel): TTSAppConfig {
            // Kotlin evaluates arguments left to right, so the first block consumes xunFei's flag
            // and data before the second reads baiDu's, matching the write order.
            return TTSAppConfig(parcel.let {
                if (it.readInt() == 0) null else OfflineAppKey.createFromParcel(it)
            }, parcel.let {
                if (it.readInt() == 0) null else OfflineAppKey.createFromParcel(it)
            })
        }

        override fun newArray(size: Int): Array<TTSAppConfig?> {
            return arrayOfNulls(size)
        }
    }
}
