// Stand-in for DslTabLayoutConfig of the angcyo DslTabLayout library (not served here): holds the
// selection callback of a DslTabLayout and the text style of its selected and other tabs.
package com.angcyo.tablayout

import android.util.TypedValue
import android.view.View
import android.widget.TextView

open class DslTabLayoutConfig(val tabLayout: DslTabLayout) {
  /** (fromIndex, selectIndexList, reselect, fromUser) */
  var onSelectIndexChange: ((Int, List<Int>, Boolean, Boolean) -> Unit)? = null

  /** Text colours of the selected and the other tabs; [NO_COLOR] leaves a tab's own colour. */
  var tabSelectColor: Int = NO_COLOR
  var tabDeselectColor: Int = NO_COLOR

  /** Text sizes (px) of the other and the selected tabs; applied when > 0. */
  var tabTextMinSize = -1f
  var tabTextMaxSize = -1f

  /** Styles a tab's text as selected or not. */
  open fun onUpdateItemStyle(itemView: View, index: Int, select: Boolean) {
    val tv = itemView as? TextView ?: return
    val color = if (select) tabSelectColor else tabDeselectColor
    if (color != NO_COLOR) tv.setTextColor(color)
    if (tabTextMinSize > 0 || tabTextMaxSize > 0) {
      val min = if (tabTextMinSize > 0) tabTextMinSize else tabTextMaxSize
      val max = if (tabTextMaxSize > 0) tabTextMaxSize else tabTextMinSize
      tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, if (select) maxOf(min, max) else minOf(min, max))
    }
  }

  companion object {
    const val NO_COLOR = -2
  }
}
