/*
 * Runs on demand to reset the item list. Only a LinearLayoutManager starts a
 * FragmentTabAudio.ScrollToTopScroller, and any other layout manager makes run do nothing.
 */
package com.frame.book.page.city

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// Smoothly scrolls the item list back to the first position.
internal class ScrollToTopRunnable(private val fragment: FragmentTabAudio) : Runnable {
    override fun run() {
        val layoutManager = fragment.viewBinding.rvItems.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val smoothScroller: RecyclerView.SmoothScroller =
                FragmentTabAudio.ScrollToTopScroller(fragment.requireContext())
            // Aims the scroller at index 0, the first adapter item.
            smoothScroller.targetPosition = 0
            layoutManager.startSmoothScroll(smoothScroller)
        }
    }
}
