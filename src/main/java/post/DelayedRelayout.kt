/*
 * When run, this calls requestLayout on the view it holds, typically after being posted to that
 * view.
 */
package post

import android.view.View

/** Posted to lay a view out again once the current pass is over (a wheel after its items were replaced). */
class DelayedRelayout(private val view: View) : Runnable {
    override fun run() {
        view.requestLayout()
    }
}
