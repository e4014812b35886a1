/*
 * Opens the send-post route. Through ForumCallbackAdapter2, the forum feed is refreshed when that
 * page returns a result carrying all extras.
 */
package com.book.find.page.forum

import app.router.RouteRequest

/**
 * 发布新帖子的动作。
 */
class ForumSendPostAction(private val context: FragmentForumPost) : () -> Unit {

    override fun invoke() {

        RouteRequest.fromUri("/find/SendForumPost").apply {
            putInt(Int.MIN_VALUE, "KEY_EXTRA")
            navigateAsync(context.activity, ForumCallbackAdapter2(context))
        }
    }
}
