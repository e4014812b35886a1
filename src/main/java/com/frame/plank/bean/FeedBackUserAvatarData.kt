/*
 * Wraps a single avatar string so it can travel through an Android Parcel. FeedBackData keeps one
 * for the user and one for the official side.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

data class FeedBackUserAvatarData(var avatar: String) : Parcelable {

    /**
     * The !! makes restoring throw if the parcel holds a null string at this position, because
     * avatar is non-null.
     */
    constructor(source: Parcel) : this(
        source.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(avatar)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedBackUserAvatarData> =
            object : Parcelable.Creator<FeedBackUserAvatarData> {
                override fun createFromParcel(source: Parcel): FeedBackUserAvatarData {
                    return FeedBackUserAvatarData(
                        source
                    )
                }

                override fun newArray(size: Int): Array<FeedBackUserAvatarData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
