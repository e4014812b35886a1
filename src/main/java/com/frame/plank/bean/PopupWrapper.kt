/*
 * Wraps the popup list that Gson reads from the "popup_list" key and carries it across a Parcel.
 * The parcel holds a flag for whether the list exists, then the size, then each entry as a
 * presence flag followed by that PopupData's own fields. The creator consumes these values in the
 * same order.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PopupWrapper(
    @SerializedName("popup_list")
    val list: List<PopupData?>? = null
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PopupWrapper> = PopupWrapperCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (list == null) { // 1
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size is written first so the reader knows how many entries to read back.
            out.writeInt(list.size)
            for (item in list) {
                if (item == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    // The item is written inline through its own writeToParcel without a class
                    // name, so the reader must build it with PopupData.CREATOR.
                    item.writeToParcel(out, flags)
                }
            }
        }
    }

    class PopupWrapperCreator : Parcelable.Creator<PopupWrapper> {
        override fun createFromParcel(parcel: Parcel) = PopupWrapper(
            if (parcel.readInt() == 0) null else {
                // The size read here pre-sizes the list, and repeat then consumes exactly that
                // many flag and item pairs; for example, a size of 3 with flags 1, 0, 1 gives two
                // PopupData entries with a null between them.
                val size = parcel.readInt()
                val items = ArrayList<PopupData?>(size)
                repeat(size) {
                    items.add(if (parcel.readInt() == 0) null else PopupData.CREATOR.createFromParcel(parcel))
                }
                items
            } // 1
        )

        override fun newArray(size: Int) = arrayOfNulls<PopupWrapper?>(size)
    }
}
