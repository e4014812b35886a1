/*
 * Holds one offline text-to-speech voice entry read by Gson and passes it between Android
 * components as a Parcelable. Through voiceSpeaker it becomes a VoiceSpeaker whose value is the
 * download file name.
 */
package com.frame.book.bean

import android.os.Parcel
import android.os.Parcelable
import com.frame.tts.engine.VoiceSpeaker
import com.google.gson.annotations.SerializedName

data class TTSOfflineVoice(

    val id: String? = null,
    val name: String? = null,
    @SerializedName("down_url")
    val downUrl: String? = null,
    @SerializedName("down_txt_url")
    val downTxtUrl: String? = null,
    val size: String? = null
) : Parcelable {

    /**
     * True only when id and name are both non-null and non-empty; the URLs and size are not
     * checked.
     */
    fun check(): Boolean {
        return !id.isNullOrEmpty() && !name.isNullOrEmpty()
    }

    // File name of the download URL without its .jet/.dat extension
    private fun getTtsValue(): String {
        if (downUrl == null) return ""
        // Without a slash, lastIndexOf gives -1 and the whole string is kept; "a/b/voice.jet"
        // becomes "voice".
        val index = downUrl.lastIndexOf('/')
        return downUrl.substring(index + 1).replace(".jet|.dat".toRegex(), "")
    }

    /**
     * Builds a new VoiceSpeaker on each read, mapping null fields to empty strings, with vip
     * always true.
     */
    val voiceSpeaker: VoiceSpeaker get() {
        return VoiceSpeaker(
            id = id ?: "",
            name = name ?: "",
            value = getTtsValue(),
            path2 = downTxtUrl ?: "",
            path = downUrl ?: "",
            vip = true
        )
    }


    /**
     * Field order here must match the positional constructor arguments in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(downUrl)
        dest.writeString(downTxtUrl)
        dest.writeString(size)
    }


    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field Android looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TTSOfflineVoice> = object : Parcelable.Creator<TTSOfflineVoice> {
            override fun createFromParcel(source: Parcel): TTSOfflineVoice {
                return TTSOfflineVoice(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<TTSOfflineVoice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
