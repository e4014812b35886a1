/*
 * Describes one chapter of a web book as a Parcelable value, with equality over all three fields.
 * WebBookBean writes and reads its chapters through writeToParcel and createFromParcel, so the
 * field order here is part of that book's parcel layout.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

data class WebBookChapter(var chapterId: String = "",
                          var chapterUrl: String? = "",
                          var chapterName: String? = "") : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebBookChapter) return false

        if (chapterId != other.chapterId) return false
        if (chapterUrl != other.chapterUrl) return false
        if (chapterName != other.chapterName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = chapterId.hashCode()
        result = 31 * result + (chapterUrl?.hashCode() ?: 0)
        result = 31 * result + (chapterName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WebBookChapter(chapterId=$chapterId, chapterUrl=$chapterUrl, chapterName=$chapterName)"
    }

    fun validChapter(): Boolean {
        return chapterUrl?.takeIf { it.isNotEmpty() }?.lowercase()?.startsWith("http") == true
                && chapterName?.isNotEmpty() == true
                && chapterId.isNotEmpty()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let { dest ->
            dest.writeString(chapterId)
            dest.writeString(chapterUrl)
            dest.writeString(chapterName)
        }
    }

    companion object CREATOR : Parcelable.Creator<WebBookChapter> {
        override fun createFromParcel(parcel: Parcel): WebBookChapter {
            return parcel.run {
                // Reads chapterId, chapterUrl, then chapterName, in the order writeToParcel wrote
                // them; chapterId is forced non-null with !!.
                WebBookChapter(readString()!!, readString(), readString())
            }
        }

        override fun newArray(size: Int): Array<WebBookChapter?> {
            return arrayOfNulls(size)
        }
    }
}
