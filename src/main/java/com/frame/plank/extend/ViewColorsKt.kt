/*
 * Resolves color resources to color ints through a view's context or a binding root's context, and
 * returns 0 when that context is null.
 */
package com.frame.plank.extend

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

@ColorInt
fun getColor(@ColorRes colorRes: Int, view: View): Int {
    return ContextCompat.getColor(view.context ?: return 0, colorRes)
}

@ColorInt
fun ViewBinding.getColorFromBinding(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(root.context ?: return 0, colorRes)
}
