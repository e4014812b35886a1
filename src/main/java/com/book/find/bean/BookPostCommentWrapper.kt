/*
 * Wraps a Gson-mapped list of post comments so it can pass through a Parcel. The list is written
 * as a 0/1 presence flag, a count and each comment's own record. PostCommentWrapperCreator reads
 * the same layout back through BookPostCommentData.CREATOR, and the companion CREATOR delegates to
 * a fresh instance of that creator.
 */
package com.book.find.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BookPostCommentWrapper(
    @SerializedName("comment_list")
    val commentList: List<BookPostCommentData>? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: two comments write 1, then 2, then two records; a null list writes only 0 and
        // reads back as null.
        if (commentList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(commentList.size)
            for (wrapper in commentList) {
                wrapper.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }


    class PostCommentWrapperCreator : Parcelable.Creator<BookPostCommentWrapper> {
        override fun createFromParcel(parcel: Parcel): BookPostCommentWrapper {
            val commentList = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val comments = ArrayList<BookPostCommentData>(size)
                repeat(size) { comments.add(BookPostCommentData.CREATOR.createFromParcel(parcel)) }
                comments
            }
            return BookPostCommentWrapper(commentList)
        }

        override fun newArray(size: Int): Array<BookPostCommentWrapper?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Because the companion is named CREATOR, the compiled class exposes it as the static field
     * that the platform reads when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<BookPostCommentWrapper> {
        override fun createFromParcel(parcel: Parcel): BookPostCommentWrapper {
            return PostCommentWrapperCreator().createFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<BookPostCommentWrapper?> {
            return PostCommentWrapperCreator().newArray(size)
        }
    }


}
