/*
 * Holds a host URL, mapped from the JSON key "host", plus update and delete date strings. They are
 * written to a Parcel as three strings in the order they are declared.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/*
书源中间表
 */
data class HitBookSourceData(
    @SerializedName("host")
    val url:String?,
    val update_date:String?,
    val delete_date:String?="")
    :Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * HitBookSourceDataCreator reads these back in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(update_date)
        out.writeString(delete_date)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HitBookSourceData> = HitBookSourceDataCreator()
    }

    class HitBookSourceDataCreator: Parcelable.Creator<HitBookSourceData> {
        override fun createFromParcel(parcel: Parcel): HitBookSourceData {
            // readString can return null, and that null is passed explicitly, so delete_date comes
            // back as null rather than the constructor default "".
            return HitBookSourceData(
                parcel.readString(),parcel.readString(),parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HitBookSourceData?> {
            return arrayOfNulls(size)
        }

    }
}
