/*
 * Builds the tab strip and the ViewPager2 from the same SearchChannels list, so tab i and page i
 * always refer to channel i. Each page is a fresh fragment from that channel's newInstance.
 */
package com.frame.book.page.search.view

import android.view.View
import com.frame.book.databinding.BookFragmentSearchContentBinding
import com.frame.book.page.search.SearchChannels
import com.frame.plank.widget.TabTextAdder
import com.frame.plank.widget.ui.FragmentCommon
import viewbinding.FragmentBindingLazy

/**
 * Second page of the search screen: one tab per search channel (the user's sources and the web
 * search engines), each showing its own results.
 */
class FragmentSearchContent : FragmentCommon() {

    val binding by FragmentBindingLazy(BookFragmentSearchContentBinding::class) { layoutInflater }

    override fun getRootView(): View = binding.root

    override fun onViewReady() {
        super.onViewReady()
        val channels = SearchChannels.channels
        val tabs = TabTextAdder(binding.tabLayout)
        channels.forEach { channel ->
            tabs.addText(channel.name)
        }
        // Swiping is turned off so pages change only through the tabs. Every page also stays alive
        // offscreen, so a channel's results survive switching away from it.
        binding.viewPage2.isUserInputEnabled = false
        binding.viewPage2.offscreenPageLimit = channels.size
        binding.viewPage2.adapter = object : androidx.viewpager2.adapter.FragmentStateAdapter(this) {
            override fun getItemCount(): Int = channels.size

            override fun createFragment(position: Int) = channels[position].fragment.newInstance()
        }
        binding.tabLayout.configTabLayoutConfig(TabLayoutConfigAction(this))
    }
}
