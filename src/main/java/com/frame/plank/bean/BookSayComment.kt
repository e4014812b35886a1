/*
 * Models one comment with its author and target user, which Gson fills through the SerializedName
 * keys. Its Parcelable form writes only the int 1, and the creator reads that int and returns an
 * instance with default values.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class BookSayComment : Parcelable {
    val id: String = ""
    @SerializedName("says_id")
    val saysId: String = ""
    val content: String = ""
    @SerializedName("create_time")
    val createTime: String = ""
    @SerializedName("be_award")
    var be_award: Int = 0
        private set

    @SerializedName("to_userinfo")
    var toUserInfo: BookSayUserData? = null
        private set

    @SerializedName("user_info")
    var userInfo: BookSayUserData? = null
        private set

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class CommentParcelCreator : Parcelable.Creator<BookSayComment> {
        override fun createFromParcel(source: Parcel): BookSayComment {
            source.readInt()
            return BookSayComment()
        }

        override fun newArray(size: Int): Array<BookSayComment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookSayComment> = CommentParcelCreator()
    }
}
