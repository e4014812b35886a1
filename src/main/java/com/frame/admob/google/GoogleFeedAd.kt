/*
 * Behaves like GoogleBannerAd: the height is 0, load touches neither the container nor the
 * listener, and the view is null. The context and unit id are only stored.
 */
package com.frame.admob.google

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import com.frame.admob.base.core.interfaces.AdLoadListener
import com.frame.admob.base.core.interfaces.IAd

/**
 * Stand-in for the Google native (feed layout) ad of one unit: the Google ad SDK is not in this
 * build, so the ad never loads and the page keeps its place-holder.
 */
class GoogleFeedAd(val context: Context, val adUnitId: String) : IAd {
  override fun getHeight(width: Int): Int = 0

  override fun load(container: ViewGroup, size: Point, listener: AdLoadListener) {}

  override fun getView(): View? = null
}
