/*
 * Maps a server article record, through Gson field names, to an object that can travel in a Parcel
 * and be rebuilt by ColumnArticleCreator. The fav and zan lists act as on/off flags: isFav and
 * isZan read them, and the setters flip them. The count fields are left to the caller.
 * writeToParcel fixes the field order that the creator reads back, so the two must change
 * together.
 */
package com.book.find.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ColumnArticle(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("uuid") val uuid: String = "",
    @SerializedName("subject_id") val subjectId: String = "",
    @SerializedName("article_name") val articleName: String = "",
    @SerializedName("article_content") val articleContent: String = "",
    @SerializedName("weight") val weight: Int = 0,
    @SerializedName("fav") var fav: List<String>? = null,
    @SerializedName("zan") var zan: List<String>? = null,
    @SerializedName("fav_num") var favNum: Int = 0,
    @SerializedName("comment_num") val commentNum: Int = 0,
    @SerializedName("zan_num") var zanNum: Int = 0,
    @SerializedName("last_post_time") val lastPostTime: String = "",
    @SerializedName("status") val status: Int = 0,
    @SerializedName("subject_type") val subjectType: Int = 0,
    @SerializedName("user") val user: ColumnUser? = null,
    @SerializedName("comment") val comment: List<ArticleComment>? = null
) : Parcelable {

    /**
     * True only for a non-null, non-empty list; null and an empty list both read as false.
     */
    val isFav get() = fav?.isNotEmpty() == true

    val isZan get() = zan?.isNotEmpty() == true

    /**
     * True when a user is present and its friend value is non-null.
     */
    val isFriend get() = user?.friend != null

    /**
     * Returns early when the state already matches, so a non-empty list from the server is kept.
     * Turning on stores a one-element placeholder list so isFav reads true, and turning off stores
     * null. favNum is not changed here.
     */
    fun setFav(isFav: Boolean) {
        if (this.isFav == isFav) return
        this.fav = if (isFav) listOf("") else null
    }

    /**
     * Same rule as setFav, applied to zan; zanNum is not changed.
     */
    fun setZan(isZan: Boolean) {
        if (this.isZan == isZan) return
        this.zan = if (isZan) listOf("") else null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(uuid)
        parcel.writeString(subjectId)
        parcel.writeString(articleName)
        parcel.writeString(articleContent)
        parcel.writeInt(weight)
        parcel.writeStringList(fav)
        parcel.writeStringList(zan)
        parcel.writeInt(favNum)
        parcel.writeInt(commentNum)
        parcel.writeInt(zanNum)
        parcel.writeString(lastPostTime)
        parcel.writeInt(status)
        parcel.writeInt(subjectType)
        // Nullable values are written as a presence flag followed by the value
        val user = this.user
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
        // The comment list is written as a flag, then the size, then each item: two comments give
        // 1, 2, item, item, while null gives just 0.
        val comment = this.comment
        if (comment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(comment.size)
            for (item in comment) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ColumnArticle> = ColumnArticleCreator()
    }
}
