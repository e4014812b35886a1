/*
 * Holds one bookshelf entry that Gson fills from JSON, LitePal stores as a row and Android passes
 * between components as a Parcel. Identity rests on bookId alone: equals and hashCode compare only
 * it, so entries for the same book with different reading progress count as equal. writeToParcel
 * and CREATOR must keep the same field order, which matches the constructor's parameter order.
 */
package com.frame.book.bean

import android.os.Parcel
import android.os.Parcelable
import text.StringUtils
import com.google.gson.annotations.SerializedName
import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

data class ServerWebBookBean(
        var uuid: String = "",
        @SerializedName("book_uuid")
        var bookId: String = "",
        @SerializedName("name")
        var bookName: String = "",
        @SerializedName("cover")
        var bookCover: String? = "",
        @SerializedName("book_url")
        var bookLink: String? = "",
        @SerializedName("delete_date")
        @Column(ignore = true)
        var deleteDate: String? = "",
        @SerializedName("chapter_id")
        var chapterPos: Int = 0,
        @SerializedName("chapter_page")
        var pagePos: Int = 0,
        @SerializedName("read_percent")
        var readPercent: String? = "0.00%",
        @SerializedName("update_date")
        var lastUpdateTime: String? = ""
) : LitePalSupport(), Parcelable {

    //litepal自增主键
    var id = 0L

    /**
     * Returns true when deleteDate is non-empty, so with the default empty string an entry counts
     * as not deleted.
     */
    fun isDelete(): Boolean {
        return StringUtils.isNotEmpty(deleteDate)
    }

    /**
     * Replaces the data-class equality: a bean with a matching bookId is equal even if uuid,
     * progress or dates differ, so sets and list lookups treat such entries as one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val bean: ServerWebBookBean = other as ServerWebBookBean
        return bookId == bean.bookId
    }

    override fun hashCode(): Int {
        return bookId.hashCode()
    }

    override fun toString(): String {
        return "ServerWebBookBean(uuid=$uuid, bookId=$bookId, bookName=$bookName, bookCover=$bookCover, bookLink=$bookLink, deleteDate=$deleteDate, chapterPos=$chapterPos, pagePos=$pagePos, readPercent=$readPercent, lastUpdateTime=$lastUpdateTime)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(uuid)
            writeString(bookId)
            writeString(bookName)
            writeString(bookCover)
            writeString(bookLink)
            writeString(deleteDate)
            writeInt(chapterPos)
            writeInt(pagePos)
            writeString(readPercent)
            writeString(lastUpdateTime)
        }
    }

    companion object CREATOR : Parcelable.Creator<ServerWebBookBean> {
        override fun createFromParcel(parcel: Parcel): ServerWebBookBean {
            // Reads the values in write order into positional arguments. The first three are
            // non-null properties, so the !! matches what writeToParcel wrote, while the later
            // strings may come back null.
            return ServerWebBookBean(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<ServerWebBookBean?> {
            return arrayOfNulls(size)
        }
    }
}
