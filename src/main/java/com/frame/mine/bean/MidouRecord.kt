package com.frame.mine.bean

import com.google.gson.annotations.SerializedName

/**
 * One change of the user's coin (midou) balance: how many, what for and when.
 */
data class MidouRecord(
    val midou: Int = 0,
    val content: String? = "",
    @SerializedName("create_time")
    val create_time: String? = ""
)
