/*
 * Carries one page of comments on an article through an Android Parcel, together with paging
 * counters and the article itself. writeToParcel writes the fields in declaration order. The
 * companion CREATOR forwards to SubjectArticleCommentListCreator, which reads them back in that
 * same order, so any change to one side must be mirrored on the other. The nested article and
 * comments are written and read by their own writeToParcel and CREATOR.
 */
package com.book.find.bean

import android.os.Parcel
import android.os.Parcelable

data class SubjectArticleCommentList(
    val first: Boolean = false,
    val last: Boolean = false,
    val pageIndex: Int = 0,
    val startRecord: Int = 0,
    val totalPage: Int = 0,
    val pageSize: Int = 0,
    val totalRecord: Int = 0,
    val article: ColumnArticle = ColumnArticle(),
    val data: List<ArticleComment> = emptyList()
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Parcel has no boolean slot here, so flags go out as 1 or 0; the reader takes any nonzero
        // int as true.
        out.writeInt(if (first) 1 else 0)
        out.writeInt(if (last) 1 else 0)
        out.writeInt(pageIndex)
        out.writeInt(startRecord)
        out.writeInt(totalPage)
        out.writeInt(pageSize)
        out.writeInt(totalRecord)
        // The article is written inline, after the counters, so its fields sit between totalRecord
        // and the comment count in the stream.
        article.writeToParcel(out, flags)
        // The count goes ahead of the items so the reader knows how many comment records follow;
        // an empty list writes only 0.
        out.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(out, flags)
        }
    }

    class SubjectArticleCommentListCreator: Parcelable.Creator<SubjectArticleCommentList> {
        override fun createFromParcel(parcel: Parcel): SubjectArticleCommentList {
            return SubjectArticleCommentList(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                ColumnArticle.CREATOR.createFromParcel(parcel),
                run {
                    // Reads the count written before the comments; with 0 the loop is skipped and
                    // an empty list is returned.
                    val size = parcel.readInt()
                    val list = ArrayList<ArticleComment>(size)
                    for (i in 0 until size) {
                        list.add(ArticleComment.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<SubjectArticleCommentList?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Named CREATOR so Android finds the static field Parcelable requires; both methods are
     * forwarded to a single SubjectArticleCommentListCreator.
     */
    companion object CREATOR: Parcelable.Creator<SubjectArticleCommentList> by SubjectArticleCommentListCreator()
}
