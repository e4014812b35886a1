/*
 * Holds the one key read from JSON under "app_key" and parcels it as a single string. sdkAppKey
 * also turns a key of length zero into null, so callers only need to test for null.
 */
package com.frame.book.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The app key the backend hands out for an offline voice SDK (xunfei_offline / baidu_offline).
 */
data class OfflineAppKey(
    @SerializedName("app_key")
    val appKey: String?
) : Parcelable {

    /**
     * The key to give the SDK, null when the backend sent none.
     */
    fun sdkAppKey(): String? = appKey?.takeIf { it.isNotEmpty() }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appKey)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OfflineAppKey> {
        /**
         * Reads back the single string that writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel): OfflineAppKey = OfflineAppKey(parcel.readString())

        override fun newArray(size: Int): Array<OfflineAppKey?> = arrayOfNulls(size)
    }
}
