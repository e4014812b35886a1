/*
 * Holds one book's download record, stored as a LitePal table row and passed between components as
 * a Parcelable. Progress is kept in the integer state field as a DownloadState value and in
 * errorCode as a DownloadResult ordinal. The set methods change these fields and write the row at
 * once through update(). The chapter list is not a table column and travels only through the
 * parcel, where it feeds the chapter counters. Reading and writing the parcel must keep the same
 * field order.
 */
package com.frame.book.page.download.core

import android.os.Parcel
import android.os.Parcelable
import com.frame.book.page.download.core.DownloadResult.ERROR_PENDING
import com.frame.book.page.download.core.DownloadState.Downloading
import com.frame.book.page.download.core.DownloadState.Error
import com.frame.book.page.download.core.DownloadState.Finish
import com.frame.book.page.download.core.DownloadState.Pause
import com.frame.book.page.download.core.DownloadState.Pending
import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

/**
 * bookId is unique in the table, and chapterIndex of -1 means no saved position, which is what
 * setFinish restores.
 */
data class TableBook(
    @Column(unique = true)
    var bookId: String = "",
    var bookName: String? = "",
    var bookAuthor: String? = "",
    var bookSourceMainId: String? = "",
    var sourceName: String? = "未知书源",
    var state: Int = Pending.value,
    @Column(ignore = true)
    var chapterList: MutableList<TableChapter> = mutableListOf(),
    var chapterIndex: Int = -1, //下载时的读取位置
    var webBook: String? = "0", //网文
    var meshBook: String? = "0",
    var errorCode: Int = ERROR_PENDING.ordinal,
) : LitePalSupport(), Parcelable {

    /**
     * This value lives only in memory: it is not a column and is not written to the parcel, so it
     * is 0 after unparcelling or loading from the table.
     */
    @Column(ignore = true)
    var errorRetryTimes: Int = 0

    companion object CREATOR : Parcelable.Creator<TableBook> {
        /**
         * Fields are read in the same order writeToParcel writes them, and the chapter count comes
         * before that many inline chapters. A null bookId fails at the !! here.
         */
        override fun createFromParcel(parcel: Parcel): TableBook {
            val bookId = parcel.readString()!!
            val bookName = parcel.readString()
            val bookAuthor = parcel.readString()
            val bookSourceMainId = parcel.readString()
            val sourceName = parcel.readString()
            val state = parcel.readInt()
            val chapterCount = parcel.readInt()
            val chapterList = ArrayList<TableChapter>(chapterCount)
            repeat(chapterCount) {
                chapterList.add(TableChapter.CREATOR.createFromParcel(parcel))
            }
            val chapterIndex = parcel.readInt()
            val webBook = parcel.readString()
            val meshBook = parcel.readString()
            val errorCode = parcel.readInt()
            return TableBook(
                bookId,
                bookName,
                bookAuthor,
                bookSourceMainId,
                sourceName,
                state,
                chapterList,
                chapterIndex,
                webBook,
                meshBook,
                errorCode
            )
        }

        override fun newArray(size: Int): Array<TableBook?> {
            return arrayOfNulls(size)
        }
    }

    val downloadState get() = state.toDownloadState()

    fun isFinish() = state == Finish.value

    fun isDownloading() = state == Downloading.value

    fun isPause() = state == Pause.value

    fun isPending() = state == Pending.value

    fun isError() = state == Error.value

    /**
     * The flags are strings, and only "1" counts as true, so the default "0" or null means false.
     */
    fun isWebBook(): Boolean = webBook == "1"

    val isMeshBook: Boolean
        get() = meshBook == "1"

    // 异常信息
    fun errorMessage() =
        if (errorCode in DownloadResult.values().indices) {
            // errorCode is a DownloadResult ordinal, so a code outside the range, such as -1,
            // gives an empty message and does not throw.
            DownloadResult.values()[this.errorCode].message
        } else {
            ""
        }

    /**
     * Setting an error keeps chapterIndex unchanged, so a later setPending call decides where the
     * download resumes.
     */
    fun setError(error: DownloadResult) {
        errorCode = error.ordinal
        state = Error.value
        update()
    }

    fun setFinish() {
        state = Finish.value
        // A finished book drops its saved position.
        chapterIndex = -1
        update()
    }

    fun setDownloading() {
        state = Downloading.value
        update()
    }

    fun setPause() {
        state = Pause.value
        update()
    }

    /**
     * Pending clears the error code back to ERROR_PENDING and records the chapter where
     * downloading should start.
     */
    fun setPending(chapterIndex: Int) {
        this.chapterIndex = chapterIndex
        errorCode = ERROR_PENDING.ordinal
        state = Pending.value
        update()
    }

    /**
     * The order must match createFromParcel. The chapter count is written first, each chapter
     * writes itself inline, and errorRetryTimes is not written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bookId)
        parcel.writeString(bookName)
        parcel.writeString(bookAuthor)
        parcel.writeString(bookSourceMainId)
        parcel.writeString(sourceName)
        parcel.writeInt(state)
        parcel.writeInt(chapterList.size)
        chapterList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(chapterIndex)
        parcel.writeString(webBook)
        parcel.writeString(meshBook)
        parcel.writeInt(errorCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Updates the row whose id is baseObjId, the LitePal id of this record.
     */
    fun update(): Int = super.update(baseObjId)

    val totalChapterCount: Int
        get() = chapterList.size

    /**
     * These counts run over the in-memory chapterList, which is not loaded from the table, so they
     * are 0 until chapters are added.
     */
    val successChapterCount: Int
        get() = chapterList.count { it.downloadSuccess() }


    val errorChapterCount: Int
        get() = chapterList.count { it.downloadError() }


    /**
     * The new source name is written to the row at once.
     */
    fun updateSourceName(sourceName: String?) {
        this.sourceName = sourceName
        update()
    }
}
