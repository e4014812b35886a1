/*
 * Pairs a local book file with a selection flag for choosing books from a list, and parcels the
 * two back to back.
 */
package com.frame.book.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 本地图书选择bean
 */
data class LocalBookCheckableBean(val book: LocalBookFileBean, var isChecked: Boolean = false) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The book's fields are written inline rather than as a nested Parcelable, so
        // createFromParcel must read them through LocalBookFileBean.CREATOR before reading the
        // flag.
        book.writeToParcel(out, flags)
        out.writeInt(if (isChecked) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<LocalBookCheckableBean> {
        override fun createFromParcel(parcel: Parcel): LocalBookCheckableBean {
            val book = LocalBookFileBean.CREATOR.createFromParcel(parcel)
            val isCheck = parcel.readInt() != 0
            return LocalBookCheckableBean(book, isCheck)
        }

        override fun newArray(size: Int): Array<LocalBookCheckableBean?> = arrayOfNulls(size)
    }
}
