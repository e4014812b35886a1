/*
 * Keeps the home screen's tab icons, titles, pager and the shared TabState.tab in step when a tab
 * is chosen. Four lazily created lists hold the navigation items, icons, titles and buttons.
 * selectTab uses the size of the navigation list as its bounds check. It then marks only the
 * matching icon and title as selected, jumps the pager straight to that page without animation,
 * and records the matching tab type.
 */
package com.frame.home.page.home

import android.widget.ImageView
import android.widget.TextView
import com.dorvilin.ui.textview.RoundButton
import com.frame.home.databinding.HomeActivityHomeBinding
import com.frame.plank.bean.TabState
import com.frame.plank.bean.TabType

class HomeTabController(private val binding: HomeActivityHomeBinding) {
    val navigationItems = lazy {
        arrayListOf<NavigationItem>()
    }

    val icons = lazy {
        arrayListOf<ImageView>()
    }

    val titles = lazy {
        arrayListOf<TextView>()
    }

    val buttons = lazy {
        arrayListOf<RoundButton>()
    }

    fun selectTab(index: Int) {
        if (index < 0 || index >= navigationItems.value.size) {
            return
        }

        icons.value.forEachIndexed { currentIndex, imageView ->
            imageView.isSelected = index == currentIndex
        }

        titles.value.forEachIndexed { currentIndex, textView ->
            textView.isSelected = index == currentIndex
        }

        binding.viewPage2.setCurrentItem(index, false)

        val previousType = TabState.tab
        // Only indices 0 to 3 map to a tab type. Any other index that passes the size guard
        // throws, but only after the views and pager have already changed.
        TabState.tab = when(index) {
            0 -> TabType.Store
            1 -> TabType.City
            2 -> TabType.Find
            3 -> TabType.Mine
            else -> throw IllegalArgumentException("position error!")
        }
    }
}
