/*
 * Tints an ImageView with one solid colour, resolved from a resource id through the view's context
 * and used for every view state.
 */
package com.frame.plank.extend

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Tints the image with a colour resource (the comic reader's catalogue rows). */
fun ImageView.setTintColorRes(@ColorRes resId: Int) {
    imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, resId))
}
