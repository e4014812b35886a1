/*
 * Parcelable holder carrying an optional, nullable list of recommendation tags.
 */
package com.book.find.page.recommend

import android.os.Parcelable
import com.frame.plank.bean.TagData
import kotlinx.parcelize.Parcelize

@Parcelize
class RecommendTabData(
        val tags: List<TagData>? = null
) : Parcelable
