/*
 * A Parcelable holder for an online web book's id, name and WebBookBean. It has empty-string
 * defaults and no author or cover.
 */
package com.frame.book.reader.openBook

import android.os.Parcel
import android.os.Parcelable
import com.frame.plank.bean.WebBookBean

class OpenWebBook(
    private val _bookId: String? = "",
    private val _bookName: String? = "",
    private val _webBook: WebBookBean? = null,
) : Parcelable {


    fun bookId(): String {
        return _bookId ?: ""
    }

    fun bookName(): String {
        return _bookName ?: ""
    }

    fun bookAuthor(): String {
        return ""
    }

    fun coverUrl(): String {
        return ""
    }

    fun webBook(): WebBookBean {
        // Without a stored bean, this builds one from the id and name on each call, and that built
        // bean is what saveWebBook serializes.
        return _webBook ?: WebBookBean(bookId(), bookName())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(_bookId)
        dest.writeString(_bookName)
        // writeParcelable also accepts a null bean, which readParcelable restores as null.
        dest.writeParcelable(_webBook, flags)
    }

    companion object CREATOR : Parcelable.Creator<OpenWebBook> {
        override fun createFromParcel(parcel: Parcel): OpenWebBook {
            return OpenWebBook(
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(OpenWebBook::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<OpenWebBook?> {
            return arrayOfNulls(size)
        }
    }
}
