/*
 * Builds a route with p_2.b, targeting the send-topic fragment path, and navigates with both
 * arguments null.
 */
package com.book.find.page.topic

import androidx.room.p_2

object SendTopicRouteAction : () -> Unit {
    override fun invoke() {
        p_2.b(
            "/plank/bind_fragment",
            "KEY_FRAGMENT",
            "/find/FragmentSendTopic",
            Int.MIN_VALUE,
            "KEY_EXTRA"
        )
            .navigate(null, null)
    }
}
