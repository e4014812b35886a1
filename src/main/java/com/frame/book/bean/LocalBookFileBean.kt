/*
 * Stores one local book file as a LitePal row and passes it between screens as a Parcelable. Each
 * update helper changes one field and at once writes the record through update(baseObjId), so a
 * record that was never saved has no row to change. writeToParcel and createFromParcel use the
 * same field order and end with the LitePal id, so a copy read from a parcel can still update the
 * stored row.
 */
package com.frame.book.bean

import android.os.Parcel
import android.os.Parcelable
import org.litepal.Tables
import org.litepal.crud.LitePalSupport

/**
 * A book file the user put on the phone (imported or sent over WiFi), stored through LitePal.
 * name is the file's full name and finds the record; book_name is the name without extension.
 */
class LocalBookFileBean(
    var path: String = "",
    var dest_path: String? = null,
    var size: Long = 0,
    var name: String = "",
    book_name: String? = null,
    ext: String? = null,
    //阅读进度
    var percent: String? = null,
    createTime: Long = 0,
    updateTime: Long = 0,
) : LitePalSupport(), Parcelable {

    /**
     * A null name or extension from the constructor becomes an empty string here.
     */
    var book_name: String = book_name ?: ""
    var ext: String = ext ?: ""
    var create_time: Long = createTime
    var update_time: Long = updateTime
    //置顶
    var isTop: Boolean = false

    // A local book is known by its file's path.
    fun bookId(): String = path

    fun isTopValue(): Boolean = isTop

    /**
     * Example: a null percent gives "0%", and "37%" comes back as it is.
     */
    fun readPercent(): String = if (percent.isNullOrEmpty()) "0%" else percent!!

    /**
     * LitePal's update(id) returns how many rows changed, which is 0 when no row has this id.
     */
    fun update(): Int = update(baseObjId)

    fun updatePercent(percent: String) {
        this.percent = percent
        update()
    }

    /** Marks the book as just opened, so the list (newest first) puts it on top. */
    fun updateTime() {
        update_time = System.currentTimeMillis()
        update()
    }

    fun updateTop(top: Boolean) {
        isTop = top
        update()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
        dest.writeString(dest_path)
        dest.writeLong(size)
        dest.writeString(name)
        dest.writeString(book_name)
        dest.writeString(ext)
        dest.writeString(percent)
        dest.writeLong(create_time)
        dest.writeLong(update_time)
        dest.writeInt(if (isTop) 1 else 0)
        dest.writeLong(baseObjId)
    }

    companion object CREATOR : Parcelable.Creator<LocalBookFileBean> {
        override fun createFromParcel(parcel: Parcel): LocalBookFileBean {
            // Reads follow the order writeToParcel writes in, and a null read for a non-null field
            // falls back to an empty string.
            val bean = LocalBookFileBean(
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readLong(),
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong()
            )
            bean.isTop = parcel.readInt() == 1
            val id = parcel.readLong()
            // An id of 0 or less means the record was never saved, so the copy stays without an
            // id.
            if (id > 0) Tables.setId(bean, id)
            return bean
        }

        override fun newArray(size: Int): Array<LocalBookFileBean?> = arrayOfNulls(size)
    }
}
