/*
 * Null-tolerant setters that ignore a null view. hide keeps the view's layout space, while gone
 * frees it for siblings.
 */
package display

import android.view.View

/**
 * Sets a view's visibility: shown, hidden keeping its place, or gone.
 */
object ViewVisibility {

  @JvmStatic
  fun show(view: View?) {
    view?.visibility = View.VISIBLE
  }

  @JvmStatic
  fun hide(view: View?) {
    view?.visibility = View.INVISIBLE
  }

  @JvmStatic
  fun gone(view: View?) {
    view?.visibility = View.GONE
  }
}
