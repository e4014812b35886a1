/*
 * Stores only the section path, so that string is all that gets serialized. Each invoke builds a
 * fresh route request carrying the path under KEY_FRAGMENT and Int.MIN_VALUE alongside KEY_EXTRA.
 */
package com.frame.mine.page.message

import app.router.RouteRequest
import java.io.Serializable

/**
 * What tapping a section of the messages hub does: opens that section's page (routed at [path])
 * inside "/plank/bind_fragment". Kept Serializable, since a MessageItem writes its callback when
 * parcelled.
 */
class MessagePageCallback(private val path: String) : () -> Unit, Serializable {
    override fun invoke() {
        RouteRequest.fromUri("/plank/bind_fragment")
            .withString("KEY_FRAGMENT", path)
            .withInt(Int.MIN_VALUE, "KEY_EXTRA")
            .navigate(null, null)
    }
}
