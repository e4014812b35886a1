/*
 * Carries an optional offline key through a Parcel as a 1 or 0 flag, followed, when the flag is 1,
 * by the key's own parceled fields.
 */
package com.frame.book.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TTSConfig(
        @SerializedName("xunfei_offline")
        val xunfeiOffline: XunFeiOfflineAppKey?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            xunfeiOffline?.let {
                writeInt(1)
                xunfeiOffline.writeToParcel(this, flags)
            } ?: kotlin.run {
                writeInt(0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TTSConfig> {
        override fun createFromParcel(parcel: Parcel): TTSConfig {
            return TTSConfig(parcel.let {
                // A 0 flag yields null without reading anything further; otherwise reading is
                // handed to the key's CREATOR.
                if (it.readInt() == 0) null else XunFeiOfflineAppKey.CREATOR.createFromParcel(it)
            })
        }

        override fun newArray(size: Int): Array<TTSConfig?> {
            return arrayOfNulls(size)
        }
    }
}
