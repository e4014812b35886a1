/*
 * Adds two internal shorthands on RouteResult: a check for one named extra and its data Intent.
 */
package app.binding

import android.content.Intent
import app.router.RouteResult

/** CallbackAdapter's names for RouteResult.hasAllExtras with one name and for the returned data. */
internal fun RouteResult.hasExtra(name: String): Boolean = hasAllExtras(name)

internal val RouteResult.intent: Intent get() = data
