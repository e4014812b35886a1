/*
 * Groups three voice lists parsed by Gson, two of offline voices and one of merged online voices,
 * and parcels them by hand. Each list is written as a presence flag, a count and its elements, and
 * createFromParcel reads them back in the same order. This keeps null and empty lists distinct
 * after a round trip.
 */
package com.frame.book.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TTSVoiceList(
    @SerializedName("xunfei_offline_yinse")
    val xunFeiVoiceList: List<TTSOfflineVoice>?,
    @SerializedName("baidu_offline_yinse")
    val baiduOfflineVoiceList: List<TTSOfflineVoice>?,
    @SerializedName("merge_online_yinse")
    val mergeOnlineVoiceList: List<OnlineVoiceData>?,
):Parcelable {
    // Each list: 0 for null, else 1, the size and the elements
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only 0, and an empty one writes 1 then 0. Three voices write 1, 3 and
        // three records.
        if (xunFeiVoiceList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(xunFeiVoiceList.size)
            // Elements are written inline without a class tag, so the reader must call the element
            // type's CREATOR directly.
            for (voice in xunFeiVoiceList) voice.writeToParcel(parcel, flags)
        }
        if (baiduOfflineVoiceList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(baiduOfflineVoiceList.size)
            for (voice in baiduOfflineVoiceList) voice.writeToParcel(parcel, flags)
        }
        if (mergeOnlineVoiceList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mergeOnlineVoiceList.size)
            for (voice in mergeOnlineVoiceList) voice.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<TTSVoiceList> {
        override fun createFromParcel(parcel: Parcel): TTSVoiceList {
            // Flag and count reads must follow the same sequence as writeToParcel, or every later
            // field shifts.
            val xunFeiVoiceList = if (parcel.readInt() == 0) null else {
                val count = parcel.readInt()
                val list = ArrayList<TTSOfflineVoice>(count)
                repeat(count) { list.add(TTSOfflineVoice.CREATOR.createFromParcel(parcel)) }
                list
            }
            val baiduOfflineVoiceList = if (parcel.readInt() == 0) null else {
                val count = parcel.readInt()
                val list = ArrayList<TTSOfflineVoice>(count)
                repeat(count) { list.add(TTSOfflineVoice.CREATOR.createFromParcel(parcel)) }
                list
            }
            val mergeOnlineVoiceList = if (parcel.readInt() == 0) null else {
                val count = parcel.readInt()
                val list = ArrayList<OnlineVoiceData>(count)
                // Relies on OnlineVoiceData's writeToParcel and CREATOR consuming the same data,
                // since nothing marks where an element ends.
                repeat(count) { list.add(OnlineVoiceData.CREATOR.createFromParcel(parcel)) }
                list
            }
            return TTSVoiceList(
                xunFeiVoiceList,
                baiduOfflineVoiceList,
                mergeOnlineVoiceList)
        }

        override fun newArray(size: Int): Array<TTSVoiceList?> {
            return arrayOfNulls(size)
        }
    }
}
