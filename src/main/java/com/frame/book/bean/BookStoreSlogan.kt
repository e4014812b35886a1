/*
 * Holds slogan text and a weekly read time, parsed by Gson and passable through a Parcel;
 * sloganValue supplies fallback text when no slogan is set.
 */
package com.frame.book.bean

import android.os.Parcel
import android.os.Parcelable
import com.android.billingclient.api.i0_2
import com.google.gson.annotations.SerializedName

data class BookStoreSlogan(
    val slogan: String? = "",
    @SerializedName("week_read_time")
    val weekReadTime: Long = 0
) : Parcelable {

    /**
     * A non-empty slogan is returned as is, while null or empty falls through to the text produced
     * by i0_2.d.
     */
    val sloganValue: String
        get() {
            slogan?.takeIf { it.isNotEmpty() }?.let {
                return it
            }
            return i0_2.d("红笺小字，说尽平生意。")
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(slogan)
        out.writeLong(weekReadTime)
    }


    companion object CREATOR : Parcelable.Creator<BookStoreSlogan> {
        /**
         * Reads back in write order, string then long, and a null slogan stays null instead of
         * taking the constructor default.
         */
        override fun createFromParcel(parcel: Parcel): BookStoreSlogan {
            val sloganValue = parcel.readString()
            val weekReadTime = parcel.readLong()
            return BookStoreSlogan(sloganValue, weekReadTime)
        }

        override fun newArray(size: Int): Array<BookStoreSlogan?> {
            return arrayOfNulls(size)
        }
    }

}
