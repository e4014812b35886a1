/*
 * Holds a feedback conversation as a list of messages plus two avatar holders, one for the user
 * and one for the official side, and moves it through an Android Parcel. Reading allInfos stamps
 * each message with the avatar of its side. writeToParcel and the Parcel constructor must agree
 * field for field.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

data class FeedBackData(
    val data: List<FeedBackInfoData>? = null,
    val official: FeedBackUserAvatarData? = null,
    val user: FeedBackUserAvatarData? = null
) : Parcelable {

    /**
     * Every read overwrites each message's avatar in place. A message with isreply 0 (isMe) gets
     * user's avatar, and any other gets official's. If that holder is null, the avatar becomes
     * null. The getter returns the same list, or null when data is null.
     */
    val allInfos: List<FeedBackInfoData>?
        get() {
            data?.forEach {
                it.avatar =
                    if (it.isMe) user?.avatar else official?.avatar
            }
            return data
        }

    // Each nullable value is preceded by a 0/1 presence flag; the list also carries its size.
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else source.readInt().let { size ->
            ArrayList<FeedBackInfoData>(size).apply {
                repeat(size) { add(FeedBackInfoData.CREATOR.createFromParcel(source)) }
            }
        },
        if (source.readInt() == 0) null else FeedBackUserAvatarData.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else FeedBackUserAvatarData.CREATOR.createFromParcel(source)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // The write order here (data, official, user) must match the read order in the Parcel
        // constructor, or later fields are read from the wrong positions.
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(data.size)
            data.forEach { it.writeToParcel(dest, flags) }
        }
        if (official == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            official.writeToParcel(dest, flags)
        }
        if (user == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            user.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedBackData> =
            object : Parcelable.Creator<FeedBackData> {
                override fun createFromParcel(source: Parcel): FeedBackData {
                    return FeedBackData(source)
                }

                override fun newArray(size: Int): Array<FeedBackData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
