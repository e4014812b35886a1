/*
 * Extension setters for a RoundButton's label colour. One sets the plain colour; the other two
 * rebuild a two-entry ColorStateList and keep whichever of its colours is not being changed.
 */
package com.frame.book.reader.dialog

import android.content.res.ColorStateList
import com.dorvilin.ui.textview.RoundButton

// The RoundButton colour setters the reader's dialogs call (written nowhere else).

/** The label's colour. */
fun RoundButton.setButtonTextColor(color: Int) = setNormalTextColor(color)

/** The label's colour in its plain state; the selected state keeps its own. */
fun RoundButton.setPrimaryColor(color: Int) = setStateTextColors(color, textColors.getColorForState(SELECTED, color))

/** The label's colour while the button is selected. */
fun RoundButton.setSecondaryColor(color: Int) = setStateTextColors(textColors.defaultColor, color)

/**
 * This is the state set matched first. The empty set after it matches any state.
 */
private val SELECTED = intArrayOf(android.R.attr.state_selected)

/**
 * Entries are matched in order, so the selected entry must come before the empty catch-all, or the
 * selected colour would never show.
 */
private fun RoundButton.setStateTextColors(primary: Int, secondary: Int) =
    setTextColor(ColorStateList(arrayOf(SELECTED, intArrayOf()), intArrayOf(secondary, primary)))
