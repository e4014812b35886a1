// Stand-in for ViewPager2Delegate of the angcyo DslTabLayout library (not served here): keeps the
// selected tab and the ViewPager2 page in step both ways.
package com.angcyo.tablayout.delegate2

import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout

open class ViewPager2Delegate(val viewPager: ViewPager2, val dslTabLayout: DslTabLayout?) {
  init {
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        if (dslTabLayout?.currentItemIndex != position) dslTabLayout?.setCurrentItem(position, false, false)
      }
    })
    dslTabLayout?.configTabLayoutConfig {
      val previous = onSelectIndexChange
      onSelectIndexChange = { from, list, reselect, fromUser ->
        previous?.invoke(from, list, reselect, fromUser)
        val index = list.firstOrNull() ?: -1
        if (index >= 0 && viewPager.currentItem != index) viewPager.setCurrentItem(index, false)
      }
    }
  }
}
