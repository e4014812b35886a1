/*
 * Carries a had_new flag that tells whether feedback has a new reply, and parcels it as a single
 * int.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

data class FeedbackReply(var had_new: Int = 0) : Parcelable {

    /**
     * Only the value 1 counts as a reply; 0, 2 or any other number gives false.
     */
    fun hasReply(): Boolean = had_new == 1

    /**
     * Reads back the single int that writeToParcel writes.
     */
    constructor(source: Parcel) : this(
        source.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeInt(had_new)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackReply> =
            object : Parcelable.Creator<FeedbackReply> {
                override fun createFromParcel(source: Parcel): FeedbackReply {
                    return FeedbackReply(
                        source
                    )
                }

                override fun newArray(size: Int): Array<FeedbackReply?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
