/*
 * Looks up the platform's status_bar_height dimen and writes its pixel size into the view's layout
 * params as the height.
 */
package statusbar

import android.view.View

/**
 * Gives the view (an empty spacer at the top of a page drawn under the status bar) the status bar's
 * height, so the content below it clears the bar.
 */
fun applyStatusBar(view: View) {
    val resources = view.resources
    // getIdentifier returns 0 when the dimen is absent, and the height then becomes 0.
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    val height = if (id > 0) resources.getDimensionPixelSize(id) else 0
    view.layoutParams = view.layoutParams?.apply { this.height = height }
}
