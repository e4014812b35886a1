/*
 * Models a post comment that can carry nested replies, mapped from JSON by Gson, and converts it
 * to display spans or a Parcel record. getContentSpanList puts the text first and adds an award
 * icon when be_award is positive. writeToParcel writes fields in a fixed order, with children as a
 * 0/1 flag, a count and then each child's own record. PostCommentCreator reads them back in that
 * same order, calling the companion CREATOR for each child, and the companion delegates every call
 * to a fresh PostCommentCreator.
 */
package com.book.find.bean

import android.os.Parcel
import android.os.Parcelable
import com.book.find.R
import com.frame.plank.bean.BookSayUserData
import com.google.gson.annotations.SerializedName
import span.ContentSpan

data class BookPostCommentData(
    @SerializedName("says_id")
    val saysId: String? = null,
    val id: String? = null,
    @SerializedName("says_uuid")
    val saysUuid: String? = null,
    val content: String? = null,
    @SerializedName("create_time")
    val createTime: String? = null,
    @SerializedName("user_info")
    val userInfo: BookSayUserData? = null,
    @SerializedName("to_userinfo")
    val toUserInfo: BookSayUserData? = null,
    @SerializedName("child_comment_list")
    val childCommentList: List<BookPostCommentData>? = null,
    @SerializedName("be_award")
    val be_award: Int = 0,
) : Parcelable {


    /**
     * Example: a be_award of 1 gives four spans (content, space, icon, space), while 0 or less
     * gives only the content span, whose text is null when content is null.
     */
    fun getContentSpanList(): List<ContentSpan> {

        val list = ArrayList<ContentSpan>()
        val start = ContentSpan()
        start.text = content
        list.add(start)
        if (be_award > 0) {
            val spaceBefore = ContentSpan()
            spaceBefore.text = " "
            list.add(spaceBefore)
            val iconSpan = ContentSpan()
            iconSpan.drawableRes = R.drawable.find_icon_best_comment
            list.add(iconSpan)
            val spaceAfter = ContentSpan()
            spaceAfter.text = " "
            list.add(spaceAfter)
        }

        return list
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(saysId)
        parcel.writeString(id)
        parcel.writeString(saysUuid)
        parcel.writeString(content)
        parcel.writeString(createTime)
        // writeParcelable records the object's class, so readParcelable can find BookSayUserData's
        // creator through the given class loader; a null user is written and read back as null.
        parcel.writeParcelable(userInfo, flags)
        parcel.writeParcelable(toUserInfo, flags)
        // Children are written directly with writeToParcel, not writeParcelable, so no class name
        // comes before them and the reader must call the creator itself. An empty list writes 1
        // then 0 and reads back as an empty list, not null.
        if (childCommentList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(childCommentList.size)
            for (child in childCommentList) {
                child.writeToParcel(parcel, flags)
            }
        }
        // be_award goes last, after every nested child, so createFromParcel reads it only once the
        // child loop has consumed exactly the records written.
        parcel.writeInt(be_award)
    }

    override fun describeContents(): Int {
        return 0
    }

    class PostCommentCreator : Parcelable.Creator<BookPostCommentData> {

        override fun createFromParcel(parcel: Parcel): BookPostCommentData {
            val saysId = parcel.readString()
            val id = parcel.readString()
            val saysUuid = parcel.readString()
            val content = parcel.readString()
            val createTime = parcel.readString()
            val userInfo = parcel.readParcelable<BookSayUserData>(BookPostCommentData::class.java.classLoader)
            val toUserInfo = parcel.readParcelable<BookSayUserData>(BookPostCommentData::class.java.classLoader)
            val childCommentList = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val children = ArrayList<BookPostCommentData>(size)
                repeat(size) { children.add(CREATOR.createFromParcel(parcel)) }
                children
            }
            val beAward = parcel.readInt()
            return BookPostCommentData(
                saysId,
                id,
                saysUuid, content,
                createTime,
                userInfo,
                toUserInfo,
                childCommentList,
                beAward
            )

        }

        override fun newArray(size: Int): Array<BookPostCommentData?> {
            return arrayOfNulls(size)
        }
    }


    companion object CREATOR : Parcelable.Creator<BookPostCommentData> {
        override fun createFromParcel(parcel: Parcel): BookPostCommentData {
            return PostCommentCreator().createFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<BookPostCommentData?> {
            return PostCommentCreator().newArray(size)
        }
    }

}
