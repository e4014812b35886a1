/*
 * Installs a selection listener that moves the pager to the tab layout's current index, ignoring
 * the callback arguments. Passing false jumps to that page without smooth scrolling.
 */
package com.frame.book.page.history

import com.angcyo.tablayout.DslTabLayoutConfig

/**切换标签时同步 ViewPager2 的当前页*/
class TabLayoutConfigurator(private val history: FragmentReadHistory) :
    Function1<DslTabLayoutConfig, Unit> {

    override fun invoke(configTabLayoutConfig: DslTabLayoutConfig) {
        configTabLayoutConfig.onSelectIndexChange = { _, _, _, _ ->
            history.viewBinding.viewPage2.setCurrentItem(
                history.viewBinding.tabLayout.currentItemIndex, false
            )
        }
    }
}
