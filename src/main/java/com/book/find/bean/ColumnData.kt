/*
 * Holds one column record that Gson fills from JSON by the serialized names and that is passed
 * between Android components as a Parcelable. The favourite state lives in the fav list: isFav
 * reads it, and setFav rewrites it. The parcel constructor must read values in exactly the order
 * writeToParcel writes them, so any field change has to be made on both sides.
 */
package com.book.find.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 专栏数据
 */
data class ColumnData(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("sub_name")
    val subName: String = "",
    @SerializedName("image")
    val image: String? = "",
    @SerializedName("intro")
    val intro: String = "",
    @SerializedName("article_num")
    val articleNum: Int = 0,
    @SerializedName("fav_num")
    var favNum: Int = 0,
    @SerializedName("zan_num")
    val zanNum: Int = 0,
    @SerializedName("read_num")
    val readNum: Int = 0,
    @SerializedName("weight")
    val weight: Int = 0,
    @SerializedName("last_post_time")
    val lastPostTime: String = "",
    @SerializedName("subject_type")
    val subjectType: Int = 0,
    @SerializedName("article")
    val articleList: List<ColumnArticle> = listOf(),
    @SerializedName("fav")
    var fav: List<String>? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ColumnData> = object : Parcelable.Creator<ColumnData> {
            override fun createFromParcel(source: Parcel): ColumnData = ColumnData(source)
            override fun newArray(size: Int): Array<ColumnData?> = arrayOfNulls(size)
        }
    }

    /**
     * True when fav is non-null and has at least one entry. The entries themselves are never
     * inspected.
     */
    val isFav get() = fav.isNullOrEmpty().not()

    fun setFav(fav: Boolean) {
        // The early return keeps a server-supplied list untouched when the state already matches.
        // For example, with fav = ["a", "b"], setFav(true) leaves both entries in place.
        if (isFav == fav) return
        // The single empty-string entry only serves to make isFav read true.
        this.fav = if (fav) listOf("") else null
    }

    /**
     * The !! reads fail if a null string arrives for name, subName, intro or lastPostTime. image
     * is read without !! because it is nullable.
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readString()!!,
        source.readString()!!,
        source.readString(),
        source.readString()!!,
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readString()!!,
        source.readInt(),
        // article count followed by each article without a null marker
        List(source.readInt()) { ColumnArticle.CREATOR.createFromParcel(source) },
        source.createStringArrayList()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(name)
        writeString(subName)
        writeString(image)
        writeString(intro)
        writeInt(articleNum)
        writeInt(favNum)
        writeInt(zanNum)
        writeInt(readNum)
        writeInt(weight)
        writeString(lastPostTime)
        writeInt(subjectType)
        // The article count goes first so the constructor knows how many ColumnArticle bodies to
        // read back.
        writeInt(articleList.size)
        articleList.forEach { it.writeToParcel(this, flags) }
        // A null list is written as a -1 length, and createStringArrayList reads that back as
        // null, so a null fav and an empty fav stay distinct.
        writeStringList(fav)
    }


}
