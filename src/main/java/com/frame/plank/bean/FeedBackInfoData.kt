/*
 * One feedback message (image, text, video, description, date, reply flag and avatar) that can be
 * written to and restored from an Android Parcel.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * avatar is the only mutable field, so FeedBackData.allInfos can fill it in after the message is
 * built.
 */
data class FeedBackInfoData(
    val image: String? = "",
    val txt: String? = "",
    val video: String? = "",
    val description: String? = "",
    val create_date: String? = "",
    val isreply: Int = 0,
    var avatar: String? = ""
) : Parcelable {
    //isreply为0表示用户本人
    val isMe: Boolean
        get() = isreply == 0

    /**
     * Reads in the exact order writeToParcel writes: five strings, the isreply int, then avatar. A
     * string written as null comes back as null rather than the empty default.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(image)
        dest.writeString(txt)
        dest.writeString(video)
        dest.writeString(description)
        dest.writeString(create_date)
        dest.writeInt(isreply)
        dest.writeString(avatar)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedBackInfoData> =
            object : Parcelable.Creator<FeedBackInfoData> {
                override fun createFromParcel(source: Parcel): FeedBackInfoData {
                    return FeedBackInfoData(source)
                }

                override fun newArray(size: Int): Array<FeedBackInfoData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
