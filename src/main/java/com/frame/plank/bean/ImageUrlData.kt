/*
 * Holds one image URL that Gson fills from either "img_url" or "file_url". It exposes the URL as a
 * non-null string and parcels it as a single string.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ImageUrlData (
    @SerializedName(value = "img_url", alternate = ["file_url"])
    private var _imgUrl: String? = "")
    :Parcelable {

    /**
     * Returns "" whenever _imgUrl is null, which both the constructor and createFromParcel allow.
     */
    val sortImgUrl:String
        get() {
            return _imgUrl?:""
        }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The raw nullable field is written, not sortImgUrl, so a null URL is still null after
        // unparceling.
        out.writeString(_imgUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageUrlData> = ImageUrlDataCreator()
    }

    class ImageUrlDataCreator:Parcelable.Creator<ImageUrlData>{
        override fun createFromParcel(parcel: Parcel): ImageUrlData {
            return ImageUrlData(parcel.readString())
        }
        override fun newArray(size: Int): Array<ImageUrlData?> {
            return arrayOfNulls(size)
        }
    }

}
