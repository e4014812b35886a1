/*
 * Describes one popup entry whose JSON keys are mapped by Gson, with helpers that classify it by
 * type and service type. needShow and save share a cache in PlankCacheConfig, and the frequency
 * value decides how the cache is keyed. Call needShow before displaying the popup and save after,
 * because save writes the marker that needShow checks. The entry is also written to a Parcel as
 * eleven positional strings.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import addata.AdType
import com.dorvilin.base.ext.formatTime
import com.frame.plank.datastore.PlankCacheConfig
import com.google.gson.annotations.SerializedName
import app.util.DateTimeValue
import text.StringUtils

data class PopupData(
    @SerializedName("img_url")
    val imgUrl: String? = "",
    val id: String? = "",
    val title: String? = "",
    val place: String? = "",
    val app_place: String? = "",
    val type: String? = "",
    @SerializedName("key_android")
    val keyAndroid: String? = "",
    val url: String? = "",
    @SerializedName("service_type")
    val serviceType: String? = "",
    val book_main_id: String? = "",
    val frequency: String? = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopupData> = PopupDataCreator()
    }

    /**
     * Returns the first AdType whose type, as a string, equals serviceType; a null or unmatched
     * serviceType falls back to AdType.Unkown.
     */
    fun adType(): AdType = AdType.values().firstOrNull {
        StringUtils.isEqual(serviceType, it.type.toString())
    } ?: AdType.Unkown

    override fun describeContents() = 0

    fun isAppAd() = StringUtils.isEqual(type, "2")

    fun isFullScreenAd() = StringUtils.isEqual(type, "5")

    fun isWebAd() = StringUtils.isEqual(type, "3")

    /**
     * An unknown or null frequency falls through to false, so such popups are never shown.
     */
    fun needShow(): Boolean {
        val needShow = when (frequency) {
            "1" -> {
                //每日
                !PlankCacheConfig.isPopupAdvertisingShown(
                    "${DateTimeValue.now().formatTime("yyyy-MM-dd")}$id"
                )
            }

            "2" -> {//每次
                // Frequency "2" always shows the popup, and save records nothing for it.
                true
            }

            "3" -> {//单次
                // Frequency "3" keys only on id, so once it is marked the popup stays hidden on
                // every later check; a null id becomes the text "null" in the key.
                !PlankCacheConfig.isPopupAdvertisingShown(
                    "$id"
                )
            }

            else -> false
        }
        return needShow
    }

    /**
     * The keys must match the ones needShow builds: for frequency "1", today's date in yyyy-MM-dd
     * form with id appended, so the mark lapses when the date changes.
     */
    fun save() {
        when (frequency) {
            "1" -> {
                //每日
                PlankCacheConfig.markPopupAdvertisingShown(
                    "${DateTimeValue.now().formatTime("yyyy-MM-dd")}$id"
                )
            }

            "2" -> {//每次
            }

            "3" -> {//单次
                PlankCacheConfig.markPopupAdvertisingShown(
                    "$id"
                )
            }
        }
    }

    /**
     * Eleven strings in constructor order; createFromParcel reads them back by position, and null
     * values survive because writeString accepts null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imgUrl) // 1
        out.writeString(id) // 2
        out.writeString(title) // 3
        out.writeString(place) // 4
        out.writeString(app_place) // 5
        out.writeString(type) // 6
        out.writeString(keyAndroid) // 7
        out.writeString(url) // 8
        out.writeString(serviceType) // 9
        out.writeString(book_main_id) // 10
        out.writeString(frequency) // 11
    }

    class PopupDataCreator : Parcelable.Creator<PopupData> {
        override fun createFromParcel(parcel: Parcel) = PopupData(
            parcel.readString(), // 1
            parcel.readString(), // 2
            parcel.readString(), // 3
            parcel.readString(), // 4
            parcel.readString(), // 5
            parcel.readString(), // 6
            parcel.readString(), // 7
            parcel.readString(), // 8
            parcel.readString(), // 9
            parcel.readString(), // 10
            parcel.readString() // 11
        )

        override fun newArray(size: Int) = arrayOfNulls<PopupData?>(size)
    }
}
