package util

import android.content.res.Resources
import android.util.TypedValue
import android.view.View

/** Pixel size of a dimen resource, read through the view's own resources. */
fun View.dimen2px(id: Int): Int = resources.getDimensionPixelSize(id)

/** dp to whole pixels at the screen density. */
fun dp2px(dp: Double): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics).toInt()
