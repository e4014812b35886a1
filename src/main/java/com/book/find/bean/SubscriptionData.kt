/*
 * Holds a name and url pair and writes it to a Parcel, name first and then url. Its CREATOR reads
 * the two strings back in that order.
 */
package com.book.find.bean

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionData(
        val name: String,
        val url: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Order matters: the creator reads name before url.
        out.writeString(name)
        out.writeString(url)
    }

    class SubscriptionDataCreator: Parcelable.Creator<SubscriptionData> {
        override fun createFromParcel(parcel: Parcel): SubscriptionData {
            return SubscriptionData(
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SubscriptionData?> {
            return arrayOfNulls(size)
        }
    }

    companion object CREATOR: Parcelable.Creator<SubscriptionData> by SubscriptionDataCreator()
}
