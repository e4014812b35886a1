/*
 * Click handler for one recharge option. It stores its index as the fragment's selected index,
 * then marks only the container child at that position as selected, so exactly one option is
 * highlighted.
 */
package com.frame.mine.page.money

import android.widget.FrameLayout

class RechargeTabSelect(private val recharge: FragmentMidouRecharge, private val index: Int) :
    Function1<FrameLayout, Unit> {
    override fun invoke(it: FrameLayout) {
        recharge.selectedIndex = index
        (0 until recharge.viewBinding.glRechargeContainer.childCount).forEach { i ->
            recharge.viewBinding.glRechargeContainer.getChildAt(i).isSelected =
                recharge.selectedIndex == i
        }
    }
}
