/*
 * Visibility and size shortcuts for views, plus a click listener that drops repeat taps. The
 * vararg forms skip null views.
 */
package viewext

import android.view.View
import android.view.ViewGroup

fun View.show() {
  visibility = View.VISIBLE
}

fun View.hide() {
  visibility = View.GONE
}

fun View.invisible() {
  visibility = View.INVISIBLE
}

/**
 * Visible when true, gone when false.
 */
fun View.setVisible(visible: Boolean) {
  visibility = if (visible) View.VISIBLE else View.GONE
}

fun show(vararg views: View?) {
  views.forEach { it?.show() }
}

fun hide(vararg views: View?) {
  views.forEach { it?.hide() }
}

/**
 * JvmName avoids a clash on the JVM with the View.setVisible extension, which compiles to the same
 * static setVisible(View, boolean).
 */
@JvmName("setViewVisible")
fun setVisible(view: View?, visible: Boolean = true) {
  view?.setVisible(visible)
}

fun View.setWidth(width: Int) {
  // With no params yet, a new ViewGroup.LayoutParams is made with a WRAP_CONTENT height.
  val params = layoutParams ?: ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
  params.width = width
  layoutParams = params
}

fun View.setHeight(height: Int) {
  // With no params yet, a new ViewGroup.LayoutParams is made with a WRAP_CONTENT width.
  val params = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)
  params.height = height
  layoutParams = params
}

/**
 * A click listener that ignores a click coming sooner than interval milliseconds after the last
 * one it let through, so a double tap does not run an action twice.
 */
fun <T : View> T.click(interval: Long = 500L, block: (T) -> Unit) {
  // Each call to click gets its own timer, captured by its listener. It starts at 0, so the first
  // tap always runs.
  var lastClick = 0L
  setOnClickListener {
    val now = System.currentTimeMillis()
    // With interval 500, taps at 0, 300 and 600 ms run the action at 0 and 600. The ignored tap
    // does not restart the timer.
    if (now - lastClick >= interval) {
      lastClick = now
      block(this)
    }
  }
}

/**
 * Uses the 500 ms default interval.
 */
fun View.click(listener: View.OnClickListener) {
  click { listener.onClick(it) }
}
