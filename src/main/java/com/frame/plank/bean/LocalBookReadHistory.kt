/*
 * A book reading-history record that LitePal stores as a database row, unique by bookId, and that
 * can also be sent through Android Parcels. The refresh method stamps update_time with the current
 * time and saves it to the stored row. The updateTime property reads that stamp back for display.
 * The writeToParcel method and ParcelCreator must keep the same field order, or fields will be
 * read into the wrong properties.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

import app.util.DateTimeValue

import com.dorvilin.base.ext.formatTime
import com.dorvilin.base.ext.parseDateTime
import com.dorvilin.base.ext.wrapTime

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

/**
 * data class Table or view definition
 *
 * A data class table is for CRUD operations on the Database. You need to extend the LitePalSupport class and create data classes to save changes on the database
 *
 */
data class LocalBookReadHistory(
    @Column(unique = true)
    val bookId: String? = "",
    //书名
    val name: String? = "",
    //封面地址
    val cover: String? = "",
    //作者
    val author: String? = "",
    //网站id
    val mesh_source_id: String? = "",
    //阅读章节
    var read_chapter: String? = "",
    //更新时间
    var update_time: String? = "",
    //书籍网站源
    var source_id: String? = "",
    //书籍网站源名称
    var source_name: String? = "",
    //书籍信息地址
    var book_link: String? = "",
    //书籍类型
    var bookType: Int = 0,
    //是否是网络书籍（获取网络内容的书，非本地导入的书）
    val isWebBook: Boolean = false,
    //是否是网站站点的书
    val isMeshBook: Boolean = false
) : LitePalSupport(), Parcelable {

    /**
     * Parses update_time and formats it again to minute precision, so seconds are dropped: a
     * stored value ending in 12:30:45 shows as 12:30. A null update_time is passed as an empty
     * string.
     */
    val updateTime: String
        get() = wrapTime(parseDateTime(update_time ?: "")).formatTime("yyyy-MM-dd HH:mm")

    fun refresh() {
        update_time = DateTimeValue.now().formatTime("yyyy-MM-dd HH:mm:ss")
        // Updates the row whose id is baseObjId, so the record must already be saved.
        update(baseObjId)
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read order in createFromParcel, and the two must change
     * together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bookId)
        out.writeString(name)
        out.writeString(cover)
        out.writeString(author)
        out.writeString(mesh_source_id)
        out.writeString(read_chapter)
        out.writeString(update_time)
        out.writeString(source_id)
        out.writeString(source_name)
        out.writeString(book_link)
        out.writeInt(bookType)
        // Booleans are written as 1 or 0, and any nonzero value reads back as true.
        out.writeInt(if (isWebBook) 1 else 0)
        out.writeInt(if (isMeshBook) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalBookReadHistory> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<LocalBookReadHistory> {
        override fun createFromParcel(parcel: Parcel): LocalBookReadHistory {
            // Kotlin evaluates named arguments in the order they are written, so this list must
            // keep the write order.
            return LocalBookReadHistory(
                bookId = parcel.readString(),
                name = parcel.readString(),
                cover = parcel.readString(),
                author = parcel.readString(),
                mesh_source_id = parcel.readString(),
                read_chapter = parcel.readString(),
                update_time = parcel.readString(),
                source_id = parcel.readString(),
                source_name = parcel.readString(),
                book_link = parcel.readString(),
                bookType = parcel.readInt(),
                isWebBook = parcel.readInt() != 0,
                isMeshBook = parcel.readInt() != 0
            )
        }
        override fun newArray(size: Int): Array<LocalBookReadHistory?> {
            return arrayOfNulls(size)
        }
    }
}
