/*
 * Describes a web book that LitePal persists and that Android components can pass as a Parcelable.
 * Identity rests on bookId alone: createBookId fills it from bookName and bookLink, equals and
 * hashCode compare only it, and validBook needs it set. writeToParcel and CREATOR.createFromParcel
 * must keep the same field order, including the nested WebBookChapter entries. chapterList is not
 * a LitePal column, so it travels only through the parcel.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import app.util.AppSettings
import app.util.KeyDeriver
import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

data class WebBookBean(var bookId: String = "",
                       var bookName: String = "",
                       var bookCover: String? = "",
                       var bookLink: String? = "",
                       var readPercent: String? = "0.00%",
                       @Column(ignore = true) var chapterList: List<WebBookChapter>? = null,
                       var baseSiteUrl: String? = "",
                       var updateTime: String = AppSettings.currentTime().toString()) : LitePalSupport(), Parcelable {

    /**
     * Declared outside the constructor, so it is not in the parcel and a bean built by
     * createFromParcel starts at 0.
     */
    var id: Long = 0

    override fun describeContents(): Int {
        return 0
    }

    fun createBookId() {
        // Needs bookName and bookLink set first; a null bookLink enters the input as the text
        // "null".
        bookId = KeyDeriver.derive("$bookName$bookLink")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a subclass instance never equals a WebBookBean.
        if (javaClass != other?.javaClass) return false

        other as WebBookBean

        return bookId == other.bookId
    }

    override fun hashCode(): Int {
        return bookId.hashCode()
    }

    override fun toString(): String {
        return """
            {
                "bookId" : $bookId ,
                "bookName" : $bookName ,
                "baseSiteUrl" : $baseSiteUrl ,
                "bookCover" : $bookCover ,
                "bookLink" : $bookLink 
            }
        """.trimIndent()
    }

    /**
     * True only with a non-empty bookId, a non-empty bookName and at least one chapter, so a bean
     * whose chapterList was never set fails.
     */
    fun validBook() = bookId.isNotEmpty()
            && bookName.isNotEmpty()
            && !chapterList.isNullOrEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let { dest ->
            dest.writeString(bookId)
            dest.writeString(bookName)
            dest.writeString(bookCover)
            dest.writeString(bookLink)
            dest.writeString(readPercent)
            // presence flag, then the chapter count
            chapterList?.let {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { chapter ->
                    chapter.writeToParcel(dest, flags)
                }
            } ?: dest.writeInt(0)
            dest.writeString(baseSiteUrl)
            dest.writeString(updateTime)
        }
    }

    companion object CREATOR : Parcelable.Creator<WebBookBean> {
        override fun createFromParcel(parcel: Parcel): WebBookBean {
            return parcel.run {
                // Arguments follow the write order: bookId, bookName, bookCover, bookLink,
                // readPercent, chapters, baseSiteUrl, updateTime; the !! reads expect non-null
                // values there.
                WebBookBean(
                        readString()!!,
                        readString()!!,
                        readString(),
                        readString(),
                        readString(),
                        readInt().takeIf { it != 0 }?.let { _ ->
                            mutableListOf<WebBookChapter>().apply {
                                // Reads the count written after the flag, then that many chapters
                                // in order. An empty list (flag 1, count 0) comes back empty,
                                // while a 0 flag leaves chapterList null.
                                repeat(readInt()) {
                                    add(WebBookChapter.createFromParcel(parcel))
                                }
                            }
                        },
                        readString(),
                        readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<WebBookBean?> {
            return arrayOfNulls(size)
        }
    }
}
