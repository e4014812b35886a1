/*
 * Declares what a page needs from an ad drawn inside it: a height for a given width, a load into a
 * sized container with a listener, the loaded view, and touch handling. Touch handling ignores the
 * event by default.
 */
package com.frame.admob.base.core.interfaces

import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

/**
 * An ad drawn inside a page (the reader's chapter ad): it loads into a container of the given size
 * and tells the listener when it is ready; touches on the slot are handed to it.
 */
interface IAd {
  /** The height the ad wants at [width]. */
  fun getHeight(width: Int): Int

  fun load(container: ViewGroup, size: Point, listener: AdLoadListener)

  /** The loaded ad's view, or null before it loads. */
  fun getView(): View?

  fun handleTouch(event: MotionEvent) {}
}
