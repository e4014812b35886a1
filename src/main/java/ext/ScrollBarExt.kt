/*
 * Disables both axes, whichever way the view scrolls.
 */
package ext

import android.view.View

/** Hides the view's scroll bars (a scrolling row of tabs shows none). */
fun View.hideScrollBar() {
    isHorizontalScrollBarEnabled = false
    isVerticalScrollBarEnabled = false
}
