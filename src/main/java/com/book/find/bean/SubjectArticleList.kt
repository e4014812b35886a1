/*
 * Carries one page of articles under a subject through an Android Parcel, along with paging
 * counters and the subject itself. writeToParcel emits the fields in declaration order, and the
 * companion CREATOR forwards to SubjectArticleListCreator, which reads them back in the identical
 * order. Both sides must change together, or later fields will be misread. The subject and each
 * article are serialized by their own writeToParcel and CREATOR.
 */
package com.book.find.bean

import android.os.Parcel
import android.os.Parcelable

data class SubjectArticleList(
    val first: Boolean = false,
    val last: Boolean = false,
    val pageIndex: Int = 0,
    val startRecord: Int = 0,
    val totalPage: Int = 0,
    val pageSize: Int = 0,
    val totalRecord: Int = 0,
    val subject: ColumnData = ColumnData(),
    val data: List<ColumnArticle> = emptyList()
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Flags are stored as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (first) 1 else 0)
        out.writeInt(if (last) 1 else 0)
        out.writeInt(pageIndex)
        out.writeInt(startRecord)
        out.writeInt(totalPage)
        out.writeInt(pageSize)
        out.writeInt(totalRecord)
        // The subject is written inline after the counters and before the article count, and the
        // reader expects it at exactly that spot.
        subject.writeToParcel(out, flags)
        // A size prefix precedes the articles so reading can stop after exactly that many; an
        // empty list writes just 0.
        out.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(out, flags)
        }
    }

    class SubjectArticleListCreator: Parcelable.Creator<SubjectArticleList> {
        override fun createFromParcel(parcel: Parcel): SubjectArticleList {
            return SubjectArticleList(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                ColumnData.CREATOR.createFromParcel(parcel),
                run {
                    // Takes the size prefix; with 0 the loop does not run and the list stays
                    // empty.
                    val size = parcel.readInt()
                    val list = ArrayList<ColumnArticle>(size)
                    for (i in 0 until size) {
                        list.add(ColumnArticle.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<SubjectArticleList?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Exposed as CREATOR, the name Parcelable lookup requires, and delegates to a
     * SubjectArticleListCreator instance.
     */
    companion object CREATOR: Parcelable.Creator<SubjectArticleList> by SubjectArticleListCreator()
}
