/*
 * BaseAd implements it: it keeps the listener and reports onStart first.
 */
package com.frame.admob.base.core.interfaces

import android.app.Activity

/**
 * Loads and shows an ad for the activity, reporting to the listener.
 */
interface AdLoader {
  fun load(activity: Activity, callback: AdListener)
}
