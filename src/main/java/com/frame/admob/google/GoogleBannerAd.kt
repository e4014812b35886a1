/*
 * Reports a height of 0 for every width, never calls the listener from load and has no view, so
 * the page gets neither a loaded event nor a closed event.
 */
package com.frame.admob.google

import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import com.frame.admob.base.core.interfaces.AdLoadListener
import com.frame.admob.base.core.interfaces.IAd

/**
 * Stand-in for the Google banner ad of one unit: the Google ad SDK is not in this build (its
 * stand-ins load nothing), so the banner never loads and the page keeps its place-holder.
 */
class GoogleBannerAd(val adUnitId: String) : IAd {
  override fun getHeight(width: Int): Int = 0

  override fun load(container: ViewGroup, size: Point, listener: AdLoadListener) {}

  override fun getView(): View? = null
}
