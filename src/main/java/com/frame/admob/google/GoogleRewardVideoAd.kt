/*
 * Uses BaseAd's load, so loading reports onStart, onFail and onComplete in turn. rewardCallback is
 * kept apart from that load listener, so reward events and load events can go to different
 * listeners. verifyLocally always answers false.
 */
package com.frame.admob.google

import ads.AdData
import com.frame.admob.base.core.interfaces.AdListener
import com.frame.admob.base.core.interfaces.BaseAd

/**
 * The rewarded-video ad of a slot. Like every ad in this build it loads nothing (BaseAd.onLoad fails
 * the slot); showRewardedVideoCoroutine reports the reward to rewardCallback.
 */
class GoogleRewardVideoAd(adData: AdData) : BaseAd(adData) {

    /** Told of the reward once the video has been watched. */
    var rewardCallback: AdListener? = null

    override fun tag(): String {
        return "[Google][激励视频]"
    }

    /** Server-side reward verification done on the device; with no ad service it never verifies. */
    fun verifyLocally(): Boolean = false
}
