/*
 * Opens and closes the soft keyboard through the InputMethodManager of the view's context.
 */
package app.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the soft keyboard for an input view.
 */
object KeyboardUtils {

  /** Focuses [view] and opens the keyboard for it. */
  @JvmStatic
  fun showSoftInput(view: View) {
    // The view is made focusable first, because requestFocus does nothing on a view that cannot
    // take focus.
    view.isFocusable = true
    view.isFocusableInTouchMode = true
    view.requestFocus()
    // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline.
    inputManager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
  }

  /** Closes the keyboard opened for [view]'s window. */
  @JvmStatic
  fun hideSoftInput(view: View) {
    // Flags 0 hide the keyboard however it was opened.
    inputManager(view).hideSoftInputFromWindow(view.windowToken, 0)
  }

  private fun inputManager(view: View) =
    view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
