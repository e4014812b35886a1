package com.frame.plank.widget.dialog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 值有可能相同，所以使用一个唯一的key来区分
 */
@Parcelize
data class SingleItemData(
        val key: String?,
        val value: String
) : Parcelable
