/*
 * Parcelable holder of a BookTopicData list and an isFav flag, default false.
 */
package com.book.find.page.home

import android.os.Parcelable
import com.frame.plank.bean.BookTopicData
import kotlinx.parcelize.Parcelize

@Parcelize
data class PreviewTopicItem(
    val list: List<BookTopicData>,
    val isFav:Boolean = false
) : Parcelable
