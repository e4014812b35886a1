package com.frame.home.page.home

import android.widget.ImageView
import android.widget.TextView
import com.dorvilin.ui.textview.RoundButton
import com.frame.home.databinding.HomeActivityHomeBinding
import com.frame.plank.bean.TabState
import com.frame.plank.bean.TabType

class HomeTabController(private val binding: HomeActivityHomeBinding) {
    private val navigationItems by lazy {
        arrayListOf<NavigationItem>()
    }

    private val icons by lazy {
        arrayListOf<ImageView>()
    }

    private val titles by lazy {
        arrayListOf<TextView>()
    }

    private val buttons by lazy {
        arrayListOf<RoundButton>()
    }

    /**
     * Indexes outside navigationItems are ignored, so an empty list makes every call do nothing.
     */
    fun selectTab(index: Int) {
        if (index < 0 || index >= navigationItems.size) {
            return
        }

        icons.forEachIndexed { currentIndex, imageView ->
            imageView.isSelected = index == currentIndex
        }

        titles.forEachIndexed { currentIndex, textView ->
            textView.isSelected = index == currentIndex
        }

        // Passing false switches pages without the scroll animation.
        binding.viewPage2.setCurrentItem(index, false)

        val previousType = TabState.current
        // Indexes 0 to 3 map to tab types in this order; any other index that passes the bounds
        // check throws.
        TabState.current = when(index) {
            0 -> TabType.Store
            1 -> TabType.City
            2 -> TabType.Find
            3 -> TabType.Mine
            else -> throw IllegalArgumentException("position error!")
        }
    }
}
