/*
 * Holds one book's details as deserialized by Gson, with the book_main_id key mapped to bookId,
 * and carries them between Android components as a Parcelable. writeToParcel writes the eight
 * strings in constructor order, and BookDataParcelCreator reads them back by position, so the two
 * lists must change together. The status helpers compare string codes, and is_book_shelf is the
 * only mutable field.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BookSayBookData(
    @SerializedName("book_main_id")
    val bookId: String? = "",
    val name: String? = "",
    val cover: String? = "",
    val author: String? = "",
    val intro: String? = "",
    val finish_type: String? = "",       //是否完结 1为完结 2为太监

    val tjy: String? = "",
    var is_book_shelf: String? = ""
) : Parcelable {



    override fun describeContents(): Int {
        return 0
    }

    /**
     * These are exact string matches, so a null, empty or other code makes both this and isTaiJian
     * return false.
     */
    fun isFinish(): Boolean = (finish_type == "1")

    fun isTaiJian(): Boolean = (finish_type == "2")

    fun isInBookStore(): Boolean = (is_book_shelf == "1")

    /**
     * Because is_book_shelf is a constructor var, it takes part in equals and hashCode, so calling
     * this changes both.
     */
    fun setBookInStore() {
        is_book_shelf = "1"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bookId)
        dest.writeString(name)
        dest.writeString(cover)
        dest.writeString(author)
        dest.writeString(intro)
        dest.writeString(finish_type)
        dest.writeString(tjy)
        dest.writeString(is_book_shelf)
    }

    class BookDataParcelCreator : Parcelable.Creator<BookSayBookData> {
        override fun createFromParcel(source: Parcel): BookSayBookData {
            // The arguments must keep writeToParcel's order, since each readString takes the next
            // value whatever field it belonged to.
            return BookSayBookData(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<BookSayBookData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookSayBookData> = BookDataParcelCreator()
    }
}
