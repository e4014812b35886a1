/*
 * Wraps an online MeshBook with its opening options (detail origin, in-library flag, type, last
 * chapter, cover, record check) so it can be passed through route requests as a Parcelable.
 * Getters return empty strings or a default MeshBook when the book is missing, and the setters
 * return this for chaining.
 */
package com.frame.book.reader.openBook

import android.os.Parcel
import android.os.Parcelable
import com.brivotor.frame.data.entities.MeshBook

/**
 * 在线书籍
 */
data class OpenMeshBook(
    private var _meshBook: MeshBook? = null,//书籍信息
    var isFromDetail: Boolean = false,//是否是从书籍详情打开的
    var inBookStore: Boolean = false,//是否在书库里
    var bookType: Int = 0,//书籍类型：0 文本（默认），1 音频，2 图片（漫画小说）
    var _lastReadChapter: String? = "",
    var coverUrl: String? = "",//封面
    var recordCheck: Int = 0
) : Parcelable {
    fun bookId(): String {
        return _meshBook?.bookUUID ?: ""
    }

    fun bookSourceMainId(): String {
        return _meshBook?.bookSourceMainId ?: ""
    }

    fun bookName(): String {
        return _meshBook?.name ?: ""
    }

    fun meshBook(): MeshBook {
        // Returns a new empty MeshBook on each call when none is set.
        return _meshBook ?: MeshBook()
    }

    fun setMeshBook(book: MeshBook): OpenMeshBook {
        _meshBook = book
        return this
    }

    fun setBookSourceMainId(bookSourceMainId: String): OpenMeshBook {
        meshBook().bookSourceMainId = bookSourceMainId
        return this;
    }

    fun bookAuthor(): String {
        return _meshBook?.author ?: ""
    }

    /**
     * Example: coverUrl "" with a MeshBook cover of "a.jpg" gives "a.jpg"; a non-empty coverUrl
     * always wins; a null coverUrl gives "".
     */
    fun coverUrl(): String {
        // 封面为空时取书籍信息里的封面
        return coverUrl?.ifEmpty { _meshBook?.coverUrl ?: "" } ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Writes the seven fields in constructor order, with booleans as 1 or 0. createFromParcel
     * reads them back by position, so both methods must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(_meshBook, flags)
        parcel.writeInt(if (isFromDetail) 1 else 0)
        parcel.writeInt(if (inBookStore) 1 else 0)
        parcel.writeInt(bookType)
        parcel.writeString(_lastReadChapter)
        parcel.writeString(coverUrl)
        parcel.writeInt(recordCheck)
    }

    companion object CREATOR : Parcelable.Creator<OpenMeshBook> {
        override fun createFromParcel(parcel: Parcel): OpenMeshBook {
            return OpenMeshBook(
                parcel.readParcelable(OpenMeshBook::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<OpenMeshBook?> {
            return arrayOfNulls(size)
        }
    }
}
