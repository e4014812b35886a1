/*
 * Carries a local book file's id, name and LocalBookFileBean between screens as a Parcelable.
 * Accessors turn nulls into empty strings or a default bean, and author and cover are always
 * empty.
 */
package com.frame.book.reader.openBook

import android.os.Parcel
import android.os.Parcelable
import com.frame.book.bean.LocalBookFileBean

class OpenLocalBook(
    private val _bookId: String? = "",
    private val _bookName: String? = "",
    private val _localBook: LocalBookFileBean? = null,
) : Parcelable {

    fun bookId(): String {
        return _bookId ?: ""
    }

    fun bookName(): String {
        return _bookName ?: ""
    }

    fun bookAuthor(): String {
        return ""//本地书籍用户没有作者信息
    }

    fun coverUrl(): String {
        return ""
    }

    fun localBook(): LocalBookFileBean {
        // A new default bean is created on each call when none was given, so changes made to it
        // are not kept.
        return _localBook ?: LocalBookFileBean()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(_bookId)
        dest.writeString(_bookName)
        // A 1 or 0 flag precedes the optional bean so createFromParcel knows whether to read it.
        // The write order must match the read order there.
        _localBook?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
            return@writeToParcel
        }
        dest.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<OpenLocalBook> {
        override fun createFromParcel(parcel: Parcel): OpenLocalBook {
            return OpenLocalBook(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else LocalBookFileBean.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<OpenLocalBook?> {
            return arrayOfNulls(size)
        }
    }
}
