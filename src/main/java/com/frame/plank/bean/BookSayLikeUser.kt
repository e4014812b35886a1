/*
 * Carries the user shown for one like in a post's like list, which Gson reads from the "user_info"
 * key. Parcelling is left to BookSayUserData: writeToParcel nests it with writeParcelable, and the
 * creator reads it back with that class's loader. A null user comes back as null.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class BookSayLikeUser() : Parcelable {

    @SerializedName("user_info")
    var userInfo: BookSayUserData? = null


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookSayLikeUser> {
            // Restores the user info written by writeToParcel.
            override fun createFromParcel(parcel: Parcel): BookSayLikeUser {
                return BookSayLikeUser().apply {
                    userInfo = parcel.readParcelable<BookSayUserData>(BookSayUserData::class.java.classLoader)
                }
            }

            override fun newArray(size: Int): Array<BookSayLikeUser?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(userInfo, flags)
    }
}
