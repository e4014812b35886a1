/*
 * Implementations receive the drawable itself and change it in place.
 */
package app.style

import android.graphics.drawable.GradientDrawable

/** Sets up a gradient drawable's look (CallbackAdapter sets its direction from a RoundButton). */
interface DrawableStyler {
    fun style(drawable: GradientDrawable)
}
