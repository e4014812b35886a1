/*
 * Smoothly scrolls the picture tab's item list back to position 0 with its TopSmoothScroller, and
 * does nothing unless the list uses a LinearLayoutManager or a subclass of it.
 */
package com.frame.book.page.city

import androidx.recyclerview.widget.LinearLayoutManager

class ScrollToTopRunnable2(val tab: FragmentTabPic) : Runnable {
    override fun run() {
        val layoutManager = tab.viewBinding.rvItems.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val smoothScroller = FragmentTabPic.TopSmoothScroller(tab.context)
            smoothScroller.targetPosition = 0
            layoutManager.startSmoothScroll(smoothScroller)
        }
    }
}
