/*
 * Click action that ignores the clicked view and navigates to the bind-fragment route, passing the
 * background setting fragment path and Int.MIN_VALUE as extras.
 */
package com.frame.book.reader.dialog

import android.widget.TextView
import app.router.RouteRequest

object OpenBackgroundSettingRoute : Function1<TextView, Unit> {

    override fun invoke(it: TextView) {
        RouteRequest.fromUri("/plank/bind_fragment")
            .withString(
                "KEY_FRAGMENT",
                "/book/FragmentRunBackgroundSetting"
            )
            .withInt(Int.MIN_VALUE, "KEY_EXTRA")
            .navigate(null, null)
    }
}
