/*
 * Observer whose type picks the behaviour. Type 0 expects a MinuteTickEvent and shows the
 * remaining sleep-timer time on ActivityAudioReader. Any other type sets up ActivityImageReader's
 * ad views from AdManager switches.
 */
package com.frame.book.reader.audio

import androidx.lifecycle.Observer
import com.frame.book.reader.image.ActivityImageReader
import com.frame.book.reader.image.RemoveAdClickAction
import com.frame.plank.ad.AdManager
import com.frame.plank.widget.ui.ActivityCommon
import app.event.MinuteTickEvent
import views.clicks
import viewext.hide
import viewext.hide
import viewext.setVisible
import views.vis

class ReaderTimerAdObserver(private val owner: ActivityCommon, private val type:Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(type){
            0 -> {
                val activity = owner as ActivityAudioReader
                val event = t as MinuteTickEvent
                // Zero minutes hides the label. Otherwise 135 minutes becomes hour 2 and min 135 -
                // 120 = 15, shown as "2小时15分钟".
                if (event.minute == 0) {
                    activity.binding.tvTimer.hide()
                } else {
                    val hour = event.minute / 60
                    val min = event.minute - hour * 60
                    activity.binding.tvTimer.text = "$hour"+"小时"+"$min"+"分钟"
                    activity.binding.tvTimer.vis()
                }
            }
            else -> {
                with(owner as ActivityImageReader){
                    // The close-ad toolbar button follows the "stimulate_ad" switch on its own,
                    // separately from the banner below.
                    binding.rbToolBarCloseAd.setVisible(AdManager.isAdOpen("stimulate_ad"))
                    if (AdManager.isAdOpen("reader_bottom")) {
                        binding.bannerAdView.loadAd(AdManager.getAdData("reader_bottom"))
                        binding.bannerAdView.vis()
                        binding.rlRemoveAd.vis()
                        // The remove-ad click handler is set again on every event while the banner
                        // is shown.
                        binding.rlRemoveAd.clicks(action = RemoveAdClickAction(this))
                    } else {
                        binding.bannerAdView.hide()
                        binding.rlRemoveAd.hide()
                    }
                }
            }

        }

    }
}
