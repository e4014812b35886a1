/*
 * Keeps one chapter as a LitePal row and as a Parcelable, and turns it into a TxtChapter for the
 * reader. The state setters write to the row at once, but only while the object is saved.
 */
package com.frame.book.page.download.core

import android.os.Parcel
import android.os.Parcelable
import com.frame.book.reader.entity.TxtChapter
import org.litepal.Tables
import org.litepal.crud.LitePalSupport

/**
 * One chapter of a book in the download list, stored through LitePal with its ChapterState
 * value; a chapter is done once its state is Success.
 */
class TableChapter(
  var chapterId: String = "",
  var bookId: String = "",
  var chapterLink: String? = "",
  var chapterName: String? = "",
  var state: Int = ChapterState.None.value,
) : LitePalSupport(), Parcelable {

  /** The chapter as the web reader loads it. */
  val txtChapter: TxtChapter
    get() = TxtChapter().also {
      // A new TxtChapter is built on each access, so changes made to the returned object are not
      // written back here.
      it.bookId = bookId
      it.cid = chapterId
      it.title = chapterName ?: ""
      it.realChapterLink = chapterLink
    }

  fun downloadSuccess(): Boolean = state == ChapterState.Success.value

  fun downloadError(): Boolean = state == ChapterState.Error.value

  /** Makes the object a new row again, so saving it inserts. */
  fun clearSavedState() {
    // With the id at 0 the object counts as unsaved, so the state setters stop writing to the
    // table until it is saved again.
    Tables.setId(this, 0)
  }

  fun setSuccessState() = updateState(ChapterState.Success)

  fun setErrorState() = updateState(ChapterState.Error)

  fun setNoneState() = updateState(ChapterState.None)

  private fun updateState(chapterState: ChapterState) {
    state = chapterState.value
    // On an unsaved chapter only the in-memory value changes, and the new state reaches the table
    // on the next save.
    if (isSaved) update(baseObjId)
  }

  override fun describeContents(): Int = 0

  /**
   * The field order here must match the reads in createFromParcel. The row id is not written, so a
   * chapter read back from a parcel counts as unsaved.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(chapterId)
    parcel.writeString(bookId)
    parcel.writeString(chapterLink)
    parcel.writeString(chapterName)
    parcel.writeInt(state)
  }

  companion object CREATOR : Parcelable.Creator<TableChapter> {
    override fun createFromParcel(parcel: Parcel): TableChapter = TableChapter(
      parcel.readString() ?: "",
      parcel.readString() ?: "",
      parcel.readString(),
      parcel.readString(),
      parcel.readInt()
    )

    override fun newArray(size: Int): Array<TableChapter?> = arrayOfNulls(size)
  }
}
