/*
 * Carries one voice read from the server's JSON, with is_vip mapped to isVip, and converts it for
 * the speech engine. isBaidu and isMicrosoft compare type with fixed strings exactly, so a null or
 * any other type is neither. voiceSpeaker builds a new VoiceSpeaker on every read and turns null
 * strings into empty ones.
 */
package com.frame.book.bean

import android.os.Parcel
import android.os.Parcelable
import com.frame.tts.engine.VoiceSpeaker
import com.google.gson.annotations.SerializedName

/**
 * One voice of the server's merged online voice list (merge_online_yinse): a Baidu online voice or a
 * Microsoft one, as [type] says. [value] is the engine's own voice name; [sort] is the voice's place
 * in the merged list, set when the list arrives.
 */
data class OnlineVoiceData(
    val id: String? = null,
    val name: String? = null,
    val value: String? = null,
    val type: String? = null,
    @SerializedName("is_vip")
    val isVip: Int = 0,
    var sort: Int = 0
) : Parcelable {

    val isBaidu: Boolean get() = type == "baidu"

    val isMicrosoft: Boolean get() = type == "microsoft"

    val voiceSpeaker: VoiceSpeaker
        get() = VoiceSpeaker(id = id ?: "", name = name ?: "", value = value ?: "", vip = isVip == 1, sort = sort)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(value)
        dest.writeString(type)
        dest.writeInt(isVip)
        dest.writeInt(sort)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnlineVoiceData> = object : Parcelable.Creator<OnlineVoiceData> {
            // The arguments follow constructor order, which is also the order writeToParcel uses.
            override fun createFromParcel(source: Parcel): OnlineVoiceData = OnlineVoiceData(
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readInt(), source.readInt()
            )

            override fun newArray(size: Int): Array<OnlineVoiceData?> = arrayOfNulls(size)
        }
    }
}
