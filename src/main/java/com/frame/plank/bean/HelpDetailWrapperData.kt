/*
 * Wraps an optional HelpData detail so it can cross an Android Parcel, with a leading int that
 * marks whether the detail is present.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

data class HelpDetailWrapperData(
    val detail: HelpData? = null
) : Parcelable {

    // A 0/1 presence flag precedes the nested detail.
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else HelpData.CREATOR.createFromParcel(source)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // A missing detail writes only 0, so the reader reads no HelpData fields. A present detail
        // writes 1, followed by the detail's three strings.
        if (detail == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            detail.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpDetailWrapperData> =
            object : Parcelable.Creator<HelpDetailWrapperData> {
                override fun createFromParcel(source: Parcel): HelpDetailWrapperData {
                    return HelpDetailWrapperData(
                        source
                    )
                }

                override fun newArray(size: Int): Array<HelpDetailWrapperData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
