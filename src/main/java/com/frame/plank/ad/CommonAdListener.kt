/*
 * Wraps another AdListener so every ad event also reaches it. On success it moves the ad-free end
 * time to now plus the ad's freeMinutes, refreshes AdManager, and passes a RewardTipDialogInit for
 * the activity to le_2.k.
 */
package com.frame.plank.ad

import app.util.AppSettings
import com.frame.admob.base.core.interfaces.AdListener
import com.frame.plank.datastore.CacheAd
import com.frame.plank.widget.dialog.SingleTipDialogHelper
import com.frame.plank.widget.ui.ActivityCommon
import com.google.android.gms.internal.ads.le_2
import ads.AdData

class CommonAdListener(val delegate: AdListener, val activity:ActivityCommon): AdListener() {

    override fun onStart(data: AdData) {
        super.onStart(data)
        this.delegate.onStart(data)
    }

    override fun onSuccess(data: AdData) {
        super.onSuccess(data)
        this.delegate.onSuccess(data)
        // Minutes become milliseconds, e.g. 30 gives 30 * 60 * 1000 = 1,800,000; toLong comes
        // first, so the product is computed as Long.
        var cacheTime = data.freeMinutes.toLong() * 60 * 1000
        // The end time counts from now, so it replaces any earlier end time rather than adding to
        // it.
        val newHideTime = AppSettings.currentTime()  + cacheTime
        // The stored value and CacheAd's copy are both written only when the time changed.
        if (CacheAd.getHideTime() != newHideTime){
            CacheAd.sp.putObject<Long>(newHideTime,   CacheAd.keyAdHideTime)
            CacheAd.setHideTime(newHideTime)
        }
        //获取广泛免广时长，单位分钟
        val adMinuteCount = data.freeMinutes
        AdManager.instance.refreshTime()
        le_2.k(activity, RewardTipDialogInit(adMinuteCount))
    }

    override fun onComplete(data: AdData) {
        super.onComplete(data)
        this.delegate.onComplete(data)
    }

    override fun onFail(data: AdData) {
        super.onFail(data)
        this.delegate.onFail(data)
    }

    /**
     * Fills in the reward dialog, with the free duration formatted by AdManager.
     */
    class RewardTipDialogInit(private val minute:Int): (SingleTipDialogHelper) -> Unit {

        override fun invoke(helper: SingleTipDialogHelper) {
            helper.title = "恭喜"
            val timeText: String = AdManager.instance.formatDuration(minute)
            helper.message = "观看完成，已为您去除${timeText}广告"
        }
    }


}
