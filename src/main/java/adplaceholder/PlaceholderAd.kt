/*
 * An ad that does nothing: load ignores its container and never calls its listener, getView always
 * returns null, and getHeight is 0 for any width.
 */
package adplaceholder

import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import com.frame.admob.base.core.interfaces.AdLoadListener
import com.frame.admob.base.core.interfaces.IAd

/**
 * The in-page ad of a network that has no SDK in this build ([label] names it): it loads nothing,
 * so the page keeps its place-holder and never shows an ad.
 */
class PlaceholderAd(val label: String) : IAd {
  override fun getHeight(width: Int): Int = 0

  override fun load(container: ViewGroup, size: Point, listener: AdLoadListener) {}

  override fun getView(): View? = null
}
