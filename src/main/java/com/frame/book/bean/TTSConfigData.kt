/*
 * Bundles an optional voice list and an optional TTSConfig for transfer in a Parcel, writing a
 * presence flag before each and handing the body to each nested type.
 */
package com.frame.book.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TTSConfigData(
        @SerializedName("tts_list")
        val ttsList: TTSVoiceList?,
        @SerializedName("tts_config")
        val ttsConfig: TTSConfig?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            ttsList?.let {
                writeInt(1)
                ttsList.writeToParcel(this,flags)
            } ?: kotlin.run {
                writeInt(0)
            }
            // Nested flags stack up: a present ttsConfig whose xunfeiOffline is null writes 1 here
            // and then 0 from TTSConfig, two ints in all.
            ttsConfig?.let {
                writeInt(1)
                ttsConfig.writeToParcel(this,flags)
            } ?: kotlin.run {
                writeInt(0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TTSConfigData> {
        override fun createFromParcel(parcel: Parcel): TTSConfigData {
            // The values are read in write order, list first and then config, because argument
            // expressions run left to right.
            return TTSConfigData(parcel.let {
                if (it.readInt() == 0) null else TTSVoiceList.createFromParcel(it)
            }, parcel.let {
                if (it.readInt() == 0) null else TTSConfig.createFromParcel(it)
            })
        }

        override fun newArray(size: Int): Array<TTSConfigData?> {
            return arrayOfNulls(size)
        }
    }
}
