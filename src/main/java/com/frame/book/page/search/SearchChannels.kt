/*
 * Lists the search channels, each pairing a display name with the fragment class shown for it.
 * Each index equals the channel's list position, from 0 to 3.
 */
package com.frame.book.page.search

import com.frame.book.page.search.view.FragmentSearch360
import com.frame.book.page.search.view.FragmentSearchBing
import com.frame.book.page.search.view.FragmentSearchSougou
import com.frame.book.page.search.view.FragmentSearchSource

object SearchChannels {
    val channels = listOf(
        SearchChannel(0, "我的源站", FragmentSearchSource::class.java),
        SearchChannel(1, "搜狗", FragmentSearchSougou::class.java),
        SearchChannel(2, "360", FragmentSearch360::class.java),
        SearchChannel(3, "必应", FragmentSearchBing::class.java)
    )
}
