/*
 * Keeps the pager in step with the tab strip: each change of the selected tab moves the ViewPager2
 * to the tab layout's current index, with no scroll animation.
 */
package com.frame.book.page.search.view

import com.angcyo.tablayout.DslTabLayoutConfig

class TabLayoutConfigAction(private val content: FragmentSearchContent) : (DslTabLayoutConfig) -> Unit {
    override fun invoke(config: DslTabLayoutConfig) {
        config.onSelectIndexChange = { _, _, _, _ ->
            content.binding.viewPage2.setCurrentItem(
                content.binding.tabLayout.currentItemIndex,
                false
            )
        }
    }
}
