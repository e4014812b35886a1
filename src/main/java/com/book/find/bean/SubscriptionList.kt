/*
 * Wraps a list of SubscriptionData so it can travel through a Parcel as a count followed by each
 * entry. Every entry's strings are written by its own writeToParcel, and on reading they are
 * rebuilt through SubscriptionData.CREATOR in the same order.
 */
package com.book.find.bean

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionList (
    val list: List<SubscriptionData>
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size comes first so the reader knows how many entries to rebuild; an empty list
        // writes only 0.
        out.writeInt(list.size)
        for (item in list) {
            item.writeToParcel(out, flags)
        }
    }

    class SubscriptionListCreator: Parcelable.Creator<SubscriptionList> {
        override fun createFromParcel(parcel: Parcel): SubscriptionList {
            return SubscriptionList(
                    run {
                        // Reads that size and then rebuilds exactly that many entries, giving an
                        // empty list when it is 0.
                        val size = parcel.readInt()
                        val list = ArrayList<SubscriptionData>(size)
                        for (i in 0 until size) {
                            list.add(SubscriptionData.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
            )
        }

        override fun newArray(size: Int): Array<SubscriptionList?> {
            return arrayOfNulls(size)
        }
    }

    companion object CREATOR: Parcelable.Creator<SubscriptionList> by SubscriptionListCreator()
}
