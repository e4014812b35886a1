// Stands in for the drawable helper of the DslTabLayout library (an R8 name, served by no
// registry): tints a drawable with one colour.
package com.angcyo.tablayout

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

object q_2 {

  /** A tinted copy of [drawable] in [color]; the original keeps its colours. */
  @JvmStatic
  fun j(drawable: Drawable, color: Int): Drawable {
    val wrapped = DrawableCompat.wrap(drawable.mutate())
    DrawableCompat.setTint(wrapped, color)
    return wrapped
  }
}
