/*
 * Wraps a response's text_list; AdManager keeps only entries whose content passes notEmpty.
 */
package com.frame.plank.ad

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TextAdListData(
    @SerializedName("text_list")
    val text_list: List<TextAdData> = emptyList()
) : Parcelable
