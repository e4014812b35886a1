/*
 * A help entry (id, title and content) that can be written to and restored from an Android Parcel
 * as three strings.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

data class HelpData(
    val id: String? = "",
    val title: String? = "",
    val content: String? = ""
) : Parcelable {

    /**
     * Reads id, title and content in the order writeToParcel writes them. A string written as null
     * comes back as null, not as the empty default.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(content)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpData> = object : Parcelable.Creator<HelpData> {
            override fun createFromParcel(source: Parcel): HelpData {
                return HelpData(source)
            }

            override fun newArray(size: Int): Array<HelpData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
