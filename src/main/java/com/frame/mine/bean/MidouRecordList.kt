package com.frame.mine.bean

import com.google.gson.annotations.SerializedName

/**
 * A page of coin records.
 */
data class MidouRecordList(
    @SerializedName("midou_list")
    val list: List<MidouRecord> = emptyList()
)
