// Stand-in for DslTabLayout of the angcyo DslTabLayout library (JitPack only, not served here): lays its
// children out side by side as tabs, selects one on click and reports the change to its config.
package com.angcyo.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

open class DslTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
  LinearLayout(context, attrs) {

  var tabLayoutConfig: DslTabLayoutConfig? = DslTabLayoutConfig(this)

  /** Index of the selected tab, -1 before any is selected. */
  var currentItemIndex = -1
    private set

  init {
    orientation = HORIZONTAL
    gravity = Gravity.CENTER_VERTICAL
  }

  fun configTabLayoutConfig(config: DslTabLayoutConfig.() -> Unit) {
    val target = tabLayoutConfig ?: DslTabLayoutConfig(this).also { tabLayoutConfig = it }
    target.config()
  }

  override fun onViewAdded(child: View) {
    super.onViewAdded(child)
    child.setOnClickListener { setCurrentItem(indexOfChild(it), true, true) }
    if (currentItemIndex < 0) setCurrentItem(0, true, false) else child.isSelected = false
  }

  @JvmOverloads
  fun setCurrentItem(index: Int, notify: Boolean = true, fromUser: Boolean = false) {
    if (index !in 0 until childCount) return
    val from = currentItemIndex
    val reselect = from == index
    currentItemIndex = index
    for (i in 0 until childCount) getChildAt(i).isSelected = i == index
    if (notify) tabLayoutConfig?.onSelectIndexChange?.invoke(from, listOf(index), reselect, fromUser)
  }
}
