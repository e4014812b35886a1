/*
 * Maps the notification index response through Gson into parcelable per-category data for at,
 * system, remind, like and friend-request notices; hasNewMessage combines every category into one
 * flag.
 */
package com.frame.plank.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class NoticeIndexData(
    @SerializedName("at_index") val atIndex: AtIndexData? = null,
    @SerializedName("system_index") val systemIndex: SystemIndexData? = null,// 系统通知
    @SerializedName("remind_index") val remindIndex: SystemIndexData? = null,// 提醒通知
    @SerializedName("system_like") val systemLike: SystemLikeData? = null,
    @SerializedName("apply_friend_index") val applyFriend: ApplyFriendIndexData? = null,
) : Parcelable {

    /**
     * Returns true as soon as any present category's needShowMsg is true; absent categories count
     * as nothing new, so all-null data gives false.
     */
    fun hasNewMessage(): Boolean {
        return atIndex?.needShowMsg() == true || systemIndex?.needShowMsg() == true || systemLike?.needShowMsg() == true || applyFriend?.needShowMsg() == true || remindIndex?.needShowMsg() == true
    }
}
