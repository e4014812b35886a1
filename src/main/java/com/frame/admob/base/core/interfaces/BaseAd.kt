/*
 * Keeps the listener that load was given so that release can report completion. release clears the
 * listener before reporting, so a second release, or a release before load, reports nothing.
 */
package com.frame.admob.base.core.interfaces

import android.app.Activity
import ads.AdData

/**
 * An ad of one slot. load reports the start, then loads through onLoad; every end (shown and
 * closed, or failed) goes through release, which reports completion once.
 */
abstract class BaseAd(val adData: AdData) : AdLoader {

  var callback: AdListener? = null
  var shown = false

  abstract fun tag(): String

  override fun load(activity: Activity, callback: AdListener) {
    this.callback = callback
    callback.onStart(adData)
    onLoad(activity)
  }

  /**
   * Loads the ad; an ad with no loader of its own in this build fails here.
   */
  open fun onLoad(activity: Activity) {
    // onFail comes first and release then sends onComplete, so listeners see onStart, onFail and
    // onComplete in that order.
    callback?.onFail(adData)
    release()
  }

  fun release() {
    val listener = callback ?: return
    callback = null
    listener.onComplete(adData)
  }
}
