package com.frame.plank.widget.dialog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * desc :底部选择对话框的item
 */
@Parcelize
data class BottomActionItem(
        val iconRes: Int,
        val textRes: Int = 0,
        val text: CharSequence = "",
        val iconTint: Int = -1,
        val textColor: Int = -1,
        val showDot: Boolean = false,
        val action: () -> Unit
) : Parcelable
