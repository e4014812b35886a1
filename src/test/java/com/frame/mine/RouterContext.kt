/*
 * Reads and writes the private static mContext of ARouter's internal _ARouter class through
 * reflection. routerAt and routerBack share the saved value and are used as a pair.
 */
package com.frame.mine

import android.app.Application
import java.lang.reflect.Field

/**
 * ARouter starts a route navigated without a context (as the app's entries do) from the application
 * it was first given, which in one test JVM is the first test's. routerAt points it at this test's
 * application; routerBack, in the test's tearDown, gives it back the one it had, so later tests
 * find ARouter as they would without this test.
 */
private var saved: Any? = null

private fun contextField(): Field =
    Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
        .apply { isAccessible = true }

fun routerAt(app: Application) {
    val field = contextField()
    // Only the first call saves, so repeated routerAt calls before routerBack still keep the
    // original context.
    if (saved == null) saved = field.get(null)
    field.set(null, app)
}

fun routerBack() {
    // With nothing saved nothing is written. Clearing saved lets the next routerAt save afresh.
    saved?.let { contextField().set(null, it) }
    saved = null
}
