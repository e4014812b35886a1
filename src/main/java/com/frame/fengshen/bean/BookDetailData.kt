/*
 * Immutable book record holding three nullable strings: name, author and cover. It crosses Parcel
 * boundaries by writing them in a fixed order and rebuilding them through CREATOR.
 */
package com.frame.fengshen.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * ================================================
 * 书籍详情数据
 *
 * ================================================
 */
class BookDetailData(
    /**
     * 书籍名
     */
    val name: String?,
    /**
     * 书籍作者
     */
    val author: String?,
    /**
     * 书籍封面
     */
    val cover: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order name, author, cover must match the reads in createFromParcel exactly; swapping two
     * writes silently moves values between fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(author)
        dest.writeString(cover)
    }

    class BookDetailDataCreator : Parcelable.Creator<BookDetailData> {
        override fun createFromParcel(source: Parcel): BookDetailData {
            return BookDetailData(source.readString(), source.readString(), source.readString())
        }

        override fun newArray(size: Int): Array<BookDetailData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookDetailData> = BookDetailDataCreator()
    }
}
