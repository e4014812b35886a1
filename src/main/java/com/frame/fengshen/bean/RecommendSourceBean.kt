/*
 * Holds one recommended book source, filled by Gson from the snake_case keys in the SerializedName
 * annotations and passed between Android components as a Parcelable. Every field is a nullable
 * string, and chargeType drives the three pricing checks. Parceling writes and reads the twelve
 * fields in one fixed order, so writeToParcel and createFromParcel must change together. Equality
 * and hashing look only at sourceUrl.
 */
package com.frame.fengshen.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.camera.camera2.internal.y0_2

import text.StringUtils

import com.google.gson.annotations.SerializedName

data class RecommendSourceBean(
    @SerializedName("id")
    val sourceId: String? = "",
    @SerializedName("book_source_name")
    val sourceName: String? = "",
    @SerializedName("book_source_url")
    val sourceUrl: String? = "",
    @SerializedName("from_type")
    val fromType: String? = "",
    //书源创建时间
    @SerializedName("create_date")
    val createDate: String? = "",
    @SerializedName("use_num")
    val useNum: String? = "",
    @SerializedName("creator_uuid")
    val creatorUUID: String? = "",

    @SerializedName("charge_midou")
    val chargeMiDou: String? = "", //价格midou

    @SerializedName("charge_type")
    val chargeType: String? = "0", //0免费，1会员免费，2精品付费

    @SerializedName("creator_nickname")
    val creatorNickName: String? = "",
    @SerializedName("creator_avatar")
    val creatorAvatar: String? = "",
    var imported:String? = "0", // 0表示未加入，1表示已加入
) : Parcelable {
    /**
     * Because chargeType defaults to "0", a bean built without that value counts as free here.
     */
    fun isMianFei():Boolean{
        return StringUtils.isEqual(chargeType, "0")
    }

    fun isHuiYuanMianFei():Boolean{
        return StringUtils.isEqual(chargeType, "1")
    }

    fun isJingPinFuFei():Boolean{
        return StringUtils.isEqual(chargeType, "2")
    }

    /**
     * Passes sourceUrl and fromType straight to y0_2.b and returns its result; neither value is
     * checked here.
     */
    fun bookSourceMainId():String?{
      return y0_2.b(sourceUrl,fromType)
    }

    companion object CREATOR : Parcelable.Creator<RecommendSourceBean> {
        /**
         * Reads twelve strings by position into the constructor, so the n-th read must match the
         * n-th write in writeToParcel; swapping two writes, for example, would put sourceName into
         * sourceId on the receiving side.
         */
        override fun createFromParcel(parcel: Parcel) = RecommendSourceBean(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<RecommendSourceBean>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sourceId)
        parcel.writeString(sourceName)
        parcel.writeString(sourceUrl)
        parcel.writeString(fromType)
        parcel.writeString(createDate)
        parcel.writeString(useNum)
        parcel.writeString(creatorUUID)
        parcel.writeString(chargeMiDou)
        parcel.writeString(chargeType)
        parcel.writeString(creatorNickName)
        parcel.writeString(creatorAvatar)
        parcel.writeString(imported)
    }

    /**
     * Replaces the data-class equality, so two beans with the same sourceUrl are equal even if
     * imported or chargeType differ; hashCode also uses only sourceUrl, which keeps the two
     * consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as RecommendSourceBean
        if (sourceUrl != other.sourceUrl) return false
        return true
    }

    override fun hashCode(): Int {
        return sourceUrl?.hashCode() ?: 0
    }


}
