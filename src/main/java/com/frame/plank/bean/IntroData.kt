/*
 * Holds an intro's id and text, exposes the text past its first 50 characters, and passes both
 * strings through a Parcel in a fixed order.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

data class IntroData(
    val introId: String? = "",
    val content: String? = ""

): Parcelable {

    // Text after the first 50 characters, or the whole content when it is not longer than that
    val introContent: String?
        get() = content.run {
            // A null content counts as length 0, so it takes the else branch and yields null; 60
            // characters of content return only the last 10.
            if((this?.length ?: 0) > 50)
                content?.substring(50) else content
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id, then content; createFromParcel reads them back in this same order, so the two
     * must change together.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.run {
            writeString(introId)
            writeString(content)
        }
    }

    companion object CREATOR : Parcelable.Creator<IntroData>{

        override fun createFromParcel(parcel: Parcel): IntroData {
            return IntroData(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<IntroData?> {
            return arrayOfNulls(size)
        }
    }
}
