/*
 * Opens a debug fragment through the router when a text view is clicked, passing a fragment path
 * and an integer extra.
 */
package com.frame.book.reader.mesh

import android.widget.TextView
import app.router.RouteRequest

internal object MeshMoreDebugClick : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        val request = RouteRequest.fromUri("/plank/bind_fragment")
        request.putString("KEY_FRAGMENT", "/debug/FragmentEggs")
        request.putInt(Int.MIN_VALUE, "KEY_EXTRA")
        request.navigate(null, null)
    }
}
