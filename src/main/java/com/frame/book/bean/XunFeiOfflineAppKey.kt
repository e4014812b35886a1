/*
 * Wraps the download URL that Gson reads from the "download" key and parcels it as one nullable
 * string, which createFromParcel passes back to the constructor.
 */
package com.frame.book.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class XunFeiOfflineAppKey(
    @SerializedName("download")
    val downloadUrl: String?
):Parcelable{
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(downloadUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object{
        /**
         * JvmField makes CREATOR a static field, the form Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR:Parcelable.Creator<XunFeiOfflineAppKey> = object : Parcelable.Creator<XunFeiOfflineAppKey> {
            override fun createFromParcel(source: Parcel): XunFeiOfflineAppKey {
                return XunFeiOfflineAppKey(source.readString())
            }

            override fun newArray(size: Int): Array<XunFeiOfflineAppKey?> {
                return arrayOfNulls(size)
            }

        }
    }
}
