/*
 * Wraps the says_info object of a Gson response so it can be parcelled. writeToParcel writes a
 * presence flag, 0 for null or 1 otherwise, and then lets BookSayItemData write itself. The
 * creator reads that flag and hands the rest of the parcel to BookSayItemData.CREATOR, so that
 * pair must read exactly what it wrote.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class BookSayDetailWrapper @JvmOverloads constructor(@SerializedName("says_info")
                                                     val sayDetail: BookSayItemData? = null) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (sayDetail == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sayDetail.writeToParcel(dest, flags)
        }
    }

    class DetailWrapperParcelCreator : Parcelable.Creator<BookSayDetailWrapper> {
        override fun createFromParcel(source: Parcel): BookSayDetailWrapper {
            var sayDetail: BookSayItemData? = null
            // Any nonzero flag counts as present, so a parcel holding only 0 yields a wrapper
            // whose sayDetail is null.
            if (source.readInt() != 0) {
                sayDetail = BookSayItemData.CREATOR.createFromParcel(source)
            }
            return BookSayDetailWrapper(sayDetail)
        }

        override fun newArray(size: Int): Array<BookSayDetailWrapper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookSayDetailWrapper> = DetailWrapperParcelCreator()
    }
}
