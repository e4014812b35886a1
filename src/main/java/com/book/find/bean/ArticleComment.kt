/*
 * Holds one comment on an article, mapped from JSON through Gson field names, and turns it into
 * display spans or a Parcel record. getSingleList yields a highlighted author prefix followed by
 * the comment body. writeToParcel and the Parcel constructor must keep the same field order, with
 * the author stored as a 0/1 presence flag and then ColumnUser's own record. The companion CREATOR
 * hands each read to a fresh ArticleCreator, which calls that constructor.
 */
package com.book.find.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import span.ContentSpan

data class ArticleComment(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("subject_article_id")
    val subjectArticleId: Long = 0,
    @SerializedName("uuid")
    val uuid: String = "",
    @SerializedName("comment_content")
    val commentContent: String = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("create_date")
    val createDate: String = "",
    @SerializedName("user")
    val user: ColumnUser? = null,
) : Parcelable {


    /**
     * Returns exactly two spans; if user is null, Kotlin's nullable string concatenation makes the
     * prefix read null followed by the colon.
     */
    fun getSingleList(): List<ContentSpan> {
        val list = ArrayList<ContentSpan>()
        val top = ContentSpan()
        top.text = user?.nickname + "："
        top.highlight = true
        list.add(top)
        val bottom = ContentSpan()
        bottom.text = commentContent
        list.add(bottom)
        return list
    }


    /**
     * The readString()!! calls hold because writeToParcel only writes the three non-null String
     * fields, in this same order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else ColumnUser.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(subjectArticleId)
        parcel.writeString(uuid)
        parcel.writeString(commentContent)
        parcel.writeInt(status)
        parcel.writeString(createDate)
        // The flag lets the constructor rebuild a null user without trying to read a ColumnUser
        // record.
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class ArticleCreator : Parcelable.Creator<ArticleComment> {
        override fun createFromParcel(source: Parcel): ArticleComment {
            return ArticleComment(source)
        }

        override fun newArray(size: Int): Array<ArticleComment?> {
            return arrayOfNulls(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<ArticleComment> {
        override fun createFromParcel(parcel: Parcel): ArticleComment {
            return ArticleCreator().createFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<ArticleComment?> {
            return ArticleCreator().newArray(size)
        }
    }

}
