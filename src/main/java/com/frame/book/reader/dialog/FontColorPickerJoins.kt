package com.frame.book.reader.dialog

import com.jaredrummler.android.colorpicker2.ColorPickerView

// Names the font colour picker's files call (written nowhere else).

/** ColorPickerView.setColor under its short name. */
fun ColorPickerView.b(color: Int, callback: Boolean) = setColor(color, callback)

/** The preset colours, as [PageStyleColors.pageStyleColors]. */
val PageStyleColors.Companion.colors: List<String> get() = PageStyleColors.pageStyleColors
