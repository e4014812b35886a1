/*
 * Builds a reusable callback that, for a non-null RoundButton, sets both its primary and secondary
 * colors to the same text color resource.
 */
package com.frame.book.reader.dialog

import androidx.core.content.ContextCompat
import com.dorvilin.ui.textview.RoundButton
import com.frame.plank.R

fun ApplyTextColorToButton(): (RoundButton?) -> Unit =
    { button ->
        button?.apply {
            val btnTextColor = R.color.plank_app_text_h1_color
            setPrimaryColor(ContextCompat.getColor(context, btnTextColor))
            setSecondaryColor(ContextCompat.getColor(context, btnTextColor))
        }
    }
