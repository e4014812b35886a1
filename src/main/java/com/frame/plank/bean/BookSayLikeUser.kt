package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Like-list entry holding only the liker's user info.
 */
class BookSayLikeUser() : Parcelable {

    @SerializedName("user_info")
    var userInfo: BookSayUserData? = null


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookSayLikeUser> {
            // Consumes the one marker int from writeToParcel. The user info is not restored and
            // comes back null.
            override fun createFromParcel(parcel: Parcel): BookSayLikeUser {
                parcel.readInt()
                return BookSayLikeUser()
            }

            override fun newArray(size: Int): Array<BookSayLikeUser?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
