/*
 * Opens the /mine/FeedBack route, passing Int.MIN_VALUE and "KEY_EXTRA" to putInt first, then
 * navigating with null for both arguments.
 */
package com.frame.home.page.home

import app.router.RouteRequest

object FeedBackNavigateAction : () -> Unit {
    override fun invoke() {
        val request = RouteRequest.fromUri("/mine/FeedBack")
        request.putInt(Int.MIN_VALUE, "KEY_EXTRA")
        request.navigate(null, null)
    }
}
