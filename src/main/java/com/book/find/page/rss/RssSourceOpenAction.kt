package com.book.find.page.rss

import android.widget.TextView
import app.router.RouteRequest

/**
 * Ignores the given view and navigates to the /find/RssSource route; it is stateless, so one
 * object serves every caller.
 */
object RssSourceOpenAction : (TextView) -> Unit {

    override fun invoke(view: TextView) {
        val request = RouteRequest.fromUri("/find/RssSource")
        request.putInt(Int.MIN_VALUE, "KEY_EXTRA")
        request.navigate(null, null)
    }
}
