/*
 * Rebuilds a ColumnArticle from a Parcel by reading fields in exactly the order
 * ColumnArticle.writeToParcel writes them, since any mismatch shifts every later read. The nested
 * user and comment values are decoded by their own CREATORs after a presence flag.
 */
package com.book.find.bean

import android.os.Parcel
import android.os.Parcelable

internal class ColumnArticleCreator : Parcelable.Creator<ColumnArticle> {

  override fun createFromParcel(parcel: Parcel): ColumnArticle {
    val id: Long = parcel.readLong()
    val uuid: String? = parcel.readString()
    val subjectId: String? = parcel.readString()
    val articleName: String? = parcel.readString()
    val articleContent: String? = parcel.readString()
    val weight: Int = parcel.readInt()
    // createStringArrayList gives null when a null list was written, so an absent fav or zan stays
    // null and reads as false.
    val fav: List<String>? = parcel.createStringArrayList()
    val zan: List<String>? = parcel.createStringArrayList()
    val favNum: Int = parcel.readInt()
    val commentNum: Int = parcel.readInt()
    val zanNum: Int = parcel.readInt()
    val lastPostTime: String? = parcel.readString()
    val status: Int = parcel.readInt()
    val subjectType: Int = parcel.readInt()
    val user: ColumnUser?
    if (parcel.readInt() == 0) user = null else user = ColumnUser.CREATOR.createFromParcel(parcel)
    val comment: MutableList<ArticleComment>?
    if (parcel.readInt() == 0) {
      comment = null
    } else {
      val size: Int = parcel.readInt()
      val list: MutableList<ArticleComment> = ArrayList(size)

      for (i in 0 until size) {
        list.add(ArticleComment.CREATOR.createFromParcel(parcel))
      }

      comment = list
    }

    // Arguments follow the constructor order, and each string read is asserted non-null with !!.
    return ColumnArticle(id, uuid!!, subjectId!!, articleName!!, articleContent!!, weight, fav, zan, favNum, commentNum, zanNum, lastPostTime!!, status, subjectType, user, comment)
  }

  /**
   * Returns an array of nulls of the requested length.
   */
  override fun newArray(size: Int): Array<ColumnArticle?> {
    val array: Array<ColumnArticle?> = arrayOfNulls<ColumnArticle>(size)
    return array
  }
}
