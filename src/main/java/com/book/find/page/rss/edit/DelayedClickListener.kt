/*
 * Throttles clicks by an interval read from the view's tag on every click, so changing the tag
 * takes effect at once.
 */
package com.book.find.page.rss.edit

import android.os.SystemClock
import android.view.View
import com.book.find.R

/**
 * Click listener that lets a click through only when the interval kept in the view's
 * triggerDelayKey tag has passed since the last click it let through. A click that comes too soon
 * goes to [callback] instead of [block].
 */
data class DelayedClickListener(
    val view: View,
    val type: Int,
    val block: (View) -> Unit,
    val callback: ((View) -> Unit)?
) : View.OnClickListener {

    private var lastTriggerTime = 0L

    override fun onClick(v: View) {
        val delay = view.getTag(R.id.triggerDelayKey) as? Long ?: 0L
        val now = SystemClock.elapsedRealtime()
        // With a 1000 ms tag, clicks at 5000, 5600 and 6000 ms pass, go to callback, then pass. A
        // missing or non-Long tag means 0, so every click passes.
        if (lastTriggerTime == 0L || now - lastTriggerTime >= delay) {
            lastTriggerTime = now
            block(v)
        } else {
            callback?.invoke(v)
        }
    }
}
