/*
 * Holds one post from a post list as Gson maps it, with counts and yes/no flags kept as strings
 * such as "1" and "0". The add and delete helpers change a flag and its count together, so a view
 * can show the new count at once. addLikeNum and deleteLikeNum also keep likeList in step with the
 * current user from the user center service. getBookTag falls back to the shared TabState.tags
 * list, and getShowBookStar turns the raw star text into a halved float. Parcelling carries one
 * int and no field values.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.util2.AppServices.getUserCenterService
import app.util.NumberUtils
import java.math.RoundingMode

/**
 * The count and flag fields are mutable strings because the like and favourite helpers rewrite
 * them in place. saysId accepts either the "says_id" or the "id" key. had_attention has no
 * annotation, so it maps to the key of the same name.
 */
class BookSayItemData(

    @SerializedName("sub_type")
    val subType: String? = null,
    val type: String? = null,//类型(1.书评 2.书圈 3.求推 4.话题讨论)
    @SerializedName("comment_num")
    var commentNum: String? = null,
    @SerializedName("like_num")
    var likeNum: String? = null,
    @SerializedName("fav_num")
    var favNum: String? = null,
    @SerializedName("read_num")
    var readNum: String? = null,
    @SerializedName(value = "says_id", alternate = ["id"])
    val saysId: String? = null,
    @SerializedName("had_like")
    var hadLike: String? = null,
    @SerializedName("is_good")
    var isGood: String? = null,
    @SerializedName("had_fav")
    var hadFav: String? = null,//是否收藏(1 是, 0 否)
    @SerializedName("create_time")
    val createTime: String? = null,
    @SerializedName("is_best")
    val isBest: String? = null,//是否官方推荐 (1 是, 0 否)
    @SerializedName("user_info")
    val userInfo: BookSayUserData? = null,

    @SerializedName("booklist_tag_id")
    val tagId: Int? = null,
    @SerializedName("booklist_tag_info")
    val tagInfo: TagData? = null,

    @SerializedName("topic_info")
    val topicInfo: BookTopicData? = null,

    @SerializedName("theatre_info")
    val theatreInfo: TheatreItemData? = null,//剧评

    @SerializedName("book_list")
    val bookList: List<BookSayBookData>? = null,
    @SerializedName("comment_list")
    val commentList: List<BookSayComment>? = null,
    @SerializedName("like_list")
    var likeList: MutableList<BookSayLikeUser>? = null,


    val uuid: String? = null,//作者uuid
    val content: String? = null,
    val star: String? = null,//评分
    val title: String? = null,
    val images: List<String>? = null,


    ////////////////////// 扩展 ////////////////////

    @SerializedName("is_friend")
    val is_friend: Int = 0,//(0 否, 1 是)

    @SerializedName("award_midou")
    val award_midou: Int = 0,//奖励米豆数量

    @SerializedName("award_ticket")
    val award_ticket: Int = 0,//奖励月票数量

    var had_attention: Int = 0,//是否有关注(0 没有，1 有)

    @SerializedName("had_award")
    val had_award: Int = 0,//(0 没有，1 有)

    ) : Parcelable {

    companion object {
        /**
         * A list filter's test, as removeIf runs it (SwitchPredicate's other role).
         */
        @JvmStatic
        fun <T> matches(function: (T) -> Boolean, t: T): Boolean = function(t)

        @JvmField
        val CREATOR = object : Parcelable.Creator<BookSayItemData> {
            override fun createFromParcel(parcel: Parcel): BookSayItemData {
                // Consumes exactly the one int that writeToParcel writes, so items read back to
                // back stay aligned, as they are in BookSayWrapper. The returned instance has only
                // default values.
                parcel.readInt()
                return BookSayItemData()
            }

            override fun newArray(size: Int): Array<BookSayItemData?> {
                return arrayOfNulls(size)
            }
        }

    }


    // Type codes are compared as text, so a type of null or "01" matches none of these four
    // checks.
    fun isBookShuPing() = type == "1"

    fun isBookCircle() = type == "2"

    fun isBookRecommend() = type == "3"

    fun isTopicDiscuss() = type == "4"

    fun isOfficialRecommend() = isBest == "1"

    fun isGoodPost() = isGood == "1"

    fun isAddFav() = hadFav == "1"

    // Does not check isAddFav, so each call adds one. The first argument to parseIntOr, 0, is the
    // fallback. For example, "5" becomes "6" and the new text is returned.
    fun addFavNum(): String {
        hadFav = "1"
        favNum = (NumberUtils.parseIntOr(0, favNum) + 1).toString()
        return favNum ?: ""
    }

    // With force, marks the item favourited and raises a count of zero or less to "1". Without
    // force, only a count of zero or less is changed: it becomes "1" if hadFav is "1", else "0".
    // For example, "0" with hadFav "1" gives "1".
    fun fixHadFav(force: Boolean = false) {
        val it = this
        val favor = NumberUtils.parseIntOr(0, it.favNum)
        if (force) {
            it.hadFav = "1"
            if (favor <= 0) {
                it.favNum = "1"
            }
        } else {
            if (favor <= 0) it.favNum = if (it.isAddFav()) "1" else "0"
        }
    }

    // Clears the flag and subtracts one from the count, so "5" gives "4". Because the fallback is
    // 1, a count that parseIntOr cannot read ends as "0".
    fun deleteFav(): String {
        hadFav = "0"
        favNum = (NumberUtils.parseIntOr(1, favNum) - 1).toString()
        return favNum ?: ""
    }

    fun isAddLike() = hadLike == "1"

    fun isFriend() = is_friend == 1

    // Sets the flag, increments the count and appends an entry for the current user, creating
    // likeList first when it is null.
    fun addLikeNum(): String {
        hadLike = "1"
        likeNum = (NumberUtils.parseIntOr(0, likeNum) + 1).toString()
        if (likeList == null) {
            likeList = mutableListOf()
        }
        likeList?.add(BookSayLikeUser().apply {
            // If the service or its user info is null, the entry is still added, with null uuid,
            // nickname and avatar.
            val user = getUserCenterService()?.getUserInfo()
            userInfo = BookSayUserData(
                uuid = user?.uuid,
                nickName = user?.nickname,
                avatar = user?.avatar,
            )
        })
        return likeNum ?: ""
    }

    fun deleteLikeNum(): String? {
        // Returns the count untouched when the item is not liked, so a repeated cancel cannot
        // lower it.
        if (!isAddLike()) {
            return likeNum
        }
        // removeIf needs API 24. Any entry with the current user's uuid is removed; the flag and
        // count change even when the liker list does not contain the current user.
        likeList?.removeIf {
            //取消点赞
            it.userInfo?.uuid == getUserCenterService()?.getUUID("")
        }
        hadLike = "0"
        // Drops the count by one but never below zero: "3" gives "2" and "0" stays "0".
        likeNum = Math.max(NumberUtils.parseIntOr(0, likeNum) - 1, 0).toString()
        return likeNum
    }

    //没有标签信息时按tagId查找
    fun getBookTag(): TagData? {
        // Returns the first tag in the shared TabState.tags whose id equals tagId. Returns null
        // when no tagInfo came with the item and nothing matches.
        return tagInfo ?: TabState.tags.find {
            it.id == tagId
        }
    }

    fun isAttention() = had_attention == 1

    // Only changes the local flag that isAttention reads.
    fun setAttention() {
        had_attention = 1
    }

    fun cancelAttention() {
        had_attention = 0
    }

    //评分折半显示
    fun getShowBookStar(): Float {
        // The star text is parsed, formatted and parsed again, then divided by 2 with HALF_DOWN
        // rounding. The result is formatted once more and read with a 0.0 fallback, so a star of
        // "8" yields 4.0.
        val starText = NumberUtils.formatNumber(NumberUtils.parseDouble(star))
        val divideDouble1 =
            NumberUtils.divide2(NumberUtils.parseDouble(starText), 2.0, RoundingMode.HALF_DOWN)
        return NumberUtils.parseDouble(NumberUtils.formatNumber(divideDouble1), 0.0).toFloat()
    }

    override fun toString(): String {
        return "BookSayItemData(images=$images, title=$title, content=$content, star=$star, uuid=$uuid, " +
                "subType=$subType, type=$type, commentNum=$commentNum, likeNum=$likeNum, favNum=$favNum, " +
                "readNum=$readNum, saysId=$saysId, hadLike=$hadLike, isGood=$isGood, hadFav=$hadFav, " +
                "createTime=$createTime, isBest=$isBest, userInfo=$userInfo, tagId=$tagId, tagInfo=$tagInfo, " +
                "topicInfo=$topicInfo, theatreInfo=$theatreInfo, bookList=$bookList, commentList=$commentList, " +
                "likeList=$likeList, is_friend=$is_friend, award_midou=$award_midou, " +
                "award_ticket=$award_ticket, had_award=$had_award)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes one marker int and none of the fields.
        dest.writeInt(1)
    }
}
