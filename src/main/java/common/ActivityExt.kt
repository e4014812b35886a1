package common

import android.content.Context
import app.util.ContextUtils

/**
 * True for an activity that is neither finishing nor destroyed.
 */
fun Context?.isAlive(): Boolean = ContextUtils.isActivityAlive(this)
