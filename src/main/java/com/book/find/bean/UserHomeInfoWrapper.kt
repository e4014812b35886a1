/*
 * Wraps a UserHomeInfo with two integer flags, where only the value 1 counts as true for isFriend
 * and isAttention. Both flags default to 0. To parcel it, the code writes the nested info's fields
 * inline and then the two ints, and the creator reads them back in the same order.
 */
package com.book.find.bean

import android.os.Parcel
import android.os.Parcelable

data class UserHomeInfoWrapper(
    val user_info: UserHomeInfo,
    val is_friend: Int = 0,
    val hadAttention: Int = 0
) : Parcelable {


    /**
     * 是否已关注
     */
    fun isAttention() = hadAttention == 1

    /**
     * 是否是朋友
     */
    fun isFriend() = is_friend == 1

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the fields directly, without a class-name header, so the creator must call
        // UserHomeInfo.CREATOR rather than readParcelable.
        user_info.writeToParcel(out, flags)
        out.writeInt(is_friend)
        out.writeInt(hadAttention)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserHomeInfoWrapper> = UserHomeInfoWrapperCreator()
    }

    class UserHomeInfoWrapperCreator : Parcelable.Creator<UserHomeInfoWrapper> {
        override fun createFromParcel(parcel: Parcel): UserHomeInfoWrapper {
            // Reads the nested info first, then is_friend, then hadAttention, matching the write
            // order.
            return UserHomeInfoWrapper(
                UserHomeInfo.CREATOR.createFromParcel(parcel)
                , parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserHomeInfoWrapper?> {
            return arrayOfNulls(size)
        }

    }

}
