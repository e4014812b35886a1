/*
 * Holds one system message: id, user id, creation date, target url, title and content, all
 * nullable strings filled by Gson. writeToParcel writes the six strings in declaration order and
 * createFromParcel passes six reads straight to the constructor, relying on left-to-right argument
 * evaluation, so adding or moving a field means changing the constructor, the writes and the reads
 * together.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SystemIndexInfoData(
    //系统消息的详情ID
    @SerializedName(value = "msg_id")
    val msgId: String? = "",
    //推送的用户id
    val uuid: String? = "",
    //创建时间
    @SerializedName(value = "create_date")
    val createDate: String? = "",
    //跳转的页面地址
    val url: String? = "",
    //消息的标题
    val title: String? = "",
    //消息的内容
    val content: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * No null flags are needed here, since Parcel.writeString records a null string itself.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(msgId)
        out.writeString(uuid)
        out.writeString(createDate)
        out.writeString(url)
        out.writeString(title)
        out.writeString(content)
    }

    /**
     * 从 Parcel 中恢复对象
     */
    class Creator : Parcelable.Creator<SystemIndexInfoData> {
        override fun createFromParcel(parcel: Parcel): SystemIndexInfoData {
            return SystemIndexInfoData(
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SystemIndexInfoData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SystemIndexInfoData> = Creator()
    }
}
