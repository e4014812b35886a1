/*
 * Parcelable holder for the path of an externally imported book, parcelled as a single string.
 */
package com.frame.book.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 外部导入书本
 */
data class ImportBookBean(
    val path: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(path)
    }


    companion object CREATOR : Parcelable.Creator<ImportBookBean> {
        override fun createFromParcel(parcel: Parcel): ImportBookBean {
            // The !! throws if the parcel holds a null string at this position.
            return ImportBookBean(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ImportBookBean?> {
            return arrayOfNulls(size)
        }

    }
}
