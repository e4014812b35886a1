package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

import org.litepal.crud.LitePalSupport

/**
 * data class Table or view definition
 *
 * A data class table is for CRUD operations on the Database. You need to extend the LitePalSupport class and create data classes to save changes on the database
 *
 */
data class LastChapterTitleData(
    val bookUUID :String,
    val bookSourceMainId:String,
    val totalChapterCount:String,
    var hasNew:String,
    val lastChapterTitle:String,
    var lastCheckTime:String) : LitePalSupport(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order; createFromParcel reads them back in exactly this
     * order, so adding or reordering a field means changing both methods together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bookUUID)
        out.writeString(bookSourceMainId)
        out.writeString(totalChapterCount)
        out.writeString(hasNew)
        out.writeString(lastChapterTitle)
        out.writeString(lastCheckTime)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LastChapterTitleData> = ParcelCreator()
    }

    /**
     * Each readString result is passed straight to a non-null String parameter, so a null written
     * for any field will fail here on read.
     */
    class ParcelCreator : Parcelable.Creator<LastChapterTitleData> {
        override fun createFromParcel(parcel: Parcel): LastChapterTitleData {
            return LastChapterTitleData(
                bookUUID = parcel.readString(),
                bookSourceMainId = parcel.readString(),
                totalChapterCount = parcel.readString(),
                hasNew = parcel.readString(),
                lastChapterTitle = parcel.readString(),
                lastCheckTime = parcel.readString())
        }
        override fun newArray(size: Int): Array<LastChapterTitleData?> {
            return arrayOfNulls(size)
        }
    }
}
