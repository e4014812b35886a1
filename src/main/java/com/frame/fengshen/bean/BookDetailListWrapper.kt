/*
 * Gson target for a book list response together with a status flag. The list is filled from
 * whichever JSON key appears: data, book_list or list. When parceled, it writes the flag, then a
 * presence marker, then, if the list exists, the count and each book inline. The creator reads
 * these back in the same order.
 */
package com.frame.fengshen.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * ================================================
 * 书籍详情列表解析
 *
 * ================================================
 */
data class BookDetailListWrapper(
    /**
     * 状态
     */
    var state: Boolean = true,

    @SerializedName(value = "data", alternate = ["book_list", "list"])
    val data: MutableList<BookDetailData>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (state) 1 else 0)
        // A marker of 0 means a null list. An empty list is different: it writes 1 and then a size
        // of 0.
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(data.size)
            // Books are written with writeToParcel, not writeParcelable, so no class name is
            // stored and the reader calls BookDetailData.CREATOR directly. For example, state true
            // with two books writes the ints 1, 1, 2 followed by six strings.
            data?.stream()?.forEach { it.writeToParcel(dest, flags) }
        }
    }

    class BookDetailListWrapperCreator : Parcelable.Creator<BookDetailListWrapper> {
        override fun createFromParcel(source: Parcel): BookDetailListWrapper {
            val state = source.readInt() != 0
            val data = if (source.readInt() == 0) {
                null
            } else {
                val dateSize = source.readInt()
                val data = arrayListOf<BookDetailData>()
                for (i in 0 until dateSize) {
                    data += BookDetailData.CREATOR.createFromParcel(source)
                }
                data
            }
            return BookDetailListWrapper(state, data)
        }

        override fun newArray(size: Int): Array<BookDetailListWrapper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookDetailListWrapper> = BookDetailListWrapperCreator()
    }
}
