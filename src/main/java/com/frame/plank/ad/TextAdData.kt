/*
 * One text ad, read from JSON by Gson and passable as a Parcel; missing fields keep their zero or
 * empty defaults.
 */
package com.frame.plank.ad

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TextAdData(
    @SerializedName("id")
    val id: Long = 0,
    // 跳转链接
    @SerializedName("url")
    val url: String = "",
    @SerializedName("type")
    val type: Int = 0,
    // 内容
    @SerializedName("content")
    val content: String = "",
) : Parcelable
