/*
 * Keeps the user and VIP book caps for the web book store as raw JSON strings and turns them into
 * ints, with fallbacks from DataStoreDefaults. The parcel holds the user string first, then the
 * VIP string, and CREATOR reads them back in that order.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

import app.util.NumberUtils

import com.frame.plank.datastore.DataStoreDefaults
import com.google.gson.annotations.SerializedName

data class BookStoreLimit(
    @SerializedName("shelf_www_book_num_max_user")
    val userLimitForWebBookStore: String?,
    @SerializedName("shelf_www_book_num_max_vip")
    val vipLimitForWebBookStore: String?,
) : Parcelable {
    /**
     * A null string skips parsing and yields DataStoreDefaults.maxBookCount; otherwise the string
     * is passed to NumberUtils.parseIntOr with that same default.
     */
    fun getVipLimit(): Int {
        return vipLimitForWebBookStore?.let { NumberUtils.parseIntOr(DataStoreDefaults.maxBookCount, it) }
            ?: DataStoreDefaults.maxBookCount
    }

    /**
     * Unlike getVipLimit, both the null branch and the default passed to parseIntOr use
     * DataStoreDefaults.maxFilmCount.
     */
    fun getUserLimit(): Int {
        return userLimitForWebBookStore?.let { NumberUtils.parseIntOr(DataStoreDefaults.maxFilmCount, it) }
            ?: DataStoreDefaults.maxFilmCount
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userLimitForWebBookStore)
        parcel.writeString(vipLimitForWebBookStore)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookStoreLimit> =
            object : Parcelable.Creator<BookStoreLimit> {
                override fun createFromParcel(parcel: Parcel): BookStoreLimit {
                    return BookStoreLimit(
                        userLimitForWebBookStore = parcel.readString(),
                        vipLimitForWebBookStore = parcel.readString(),
                    )
                }

                override fun newArray(size: Int): Array<BookStoreLimit?> = arrayOfNulls(size)
            }
    }

}
