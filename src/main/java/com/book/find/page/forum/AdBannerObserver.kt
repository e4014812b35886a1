/*
 * Observer that dispatches on source. For 0, it finds the first AdBannerData row in the forum post
 * adapter and re-notifies the adapter at that index, ignoring the observed value. For any other
 * source, it selects the audio reader's record from a RecordSelectEvent.
 */
package com.book.find.page.forum

import androidx.lifecycle.Observer
import app.event.RecordSelectEvent
import com.frame.book.reader.audio.ActivityAudioReader
import com.frame.plank.ad.AdBannerData

class AdBannerObserver (private val target: Any,private val source: Int ):Observer<Any?> {
    override fun  onChanged(it: Any?) {
        when (source) {
            0 -> {
                val post = target as FragmentForumPost
                val data = post.adapter.data
                if (data != null) {
                    // Only the first banner is refreshed. With no banner in the list, nothing
                    // happens.
                    val banner = data.firstOrNull { item -> item is AdBannerData } as AdBannerData?
                    if (banner != null) {
                        val indexOf = data.indexOf(banner)
                        post.adapter.changed(indexOf, banner)
                    }
                }
            }
            else -> {
                val reader = target as ActivityAudioReader
                val event = it as RecordSelectEvent
                reader.selectRecord(event.recordIndex)
            }
        }
    }

}
