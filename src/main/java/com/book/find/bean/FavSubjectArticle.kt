/*
 * Pairs a favourite record id with a full ColumnArticle. The parcel layout is the id as a long,
 * followed by the article's own fields with no null marker.
 */
package com.book.find.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FavSubjectArticle(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("subject_article")
    val subjectArticle: ColumnArticle = ColumnArticle()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavSubjectArticle> =
            object : Parcelable.Creator<FavSubjectArticle> {
                override fun createFromParcel(source: Parcel): FavSubjectArticle =
                    FavSubjectArticle(source)

                override fun newArray(size: Int): Array<FavSubjectArticle?> =
                    arrayOfNulls(size)
            }
    }

    /**
     * The article is rebuilt with ColumnArticle.CREATOR directly after the id. This only works
     * while ColumnArticle reads its fields in the same order its writeToParcel writes them.
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        ColumnArticle.CREATOR.createFromParcel(source)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        // Writing the article inline, without writeParcelable, means no class name or null marker
        // precedes it.
        subjectArticle.writeToParcel(this, flags)
    }


}
