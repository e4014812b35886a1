/*
 * One object serves two unrelated interfaces, and each casts the two Any fields differently. As an
 * ExoPlayer ListenerSet event, it forwards an EventTime and Tracks to onTracksChanged. As an item
 * click listener, it switches the reader's page style.
 */
package com.frame.book.reader.image

import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.frame.book.databinding.BookDialogBookPageStyleBinding
import com.frame.book.reader.pageStyle.PageStyle
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.util.ListenerSet

class PageStyleSelectListener(
    private val owner: Any,
    private val binding: Any,
) : OnItemClickListener<Any>, ListenerSet.Event<AnalyticsListener> {
    override fun invoke(listener: AnalyticsListener) {
        listener.onTracksChanged(owner as AnalyticsListener.EventTime, binding as Tracks)
    }

    override fun onItemClick(position: Int, item: Any) {
        val helper = owner as PageStyleHelper
        val dialogBinding = binding as BookDialogBookPageStyleBinding
        val style = item as PageStyle
        val rd = helper.reader
        // 检查是否切换了页面模式
        // 1.正文背景
        if (rd.viewBinding.pageView.getPageStyle() != style) {
            rd.viewBinding.pageView.applyPageStyle(style)//应用模式
            helper.notifyAdapters()
            dialogBinding.root.setBackgroundColor(rd.viewBinding.pageView.getPageStyle().dialogBgColorInt())
        }
    }
}
