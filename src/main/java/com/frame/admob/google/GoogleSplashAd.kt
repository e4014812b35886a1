/*
 * Loads an app-open ad for the slot's unit id, and AdLoadListener shows it on the same screen.
 */
package com.frame.admob.google

import android.app.Activity
import com.frame.admob.base.core.interfaces.BaseAd
import com.frame.home.page.ActivityWelcome
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import ads.AdData

class GoogleSplashAd(adData: AdData) : BaseAd(adData) {

    override fun tag(): String {
        return "[Google][开屏广告]"
    }

    /**
     * Loads the app-open ad of the slot's unit from the welcome screen; AdLoadListener shows it there,
     * or fails the slot.
     */
    override fun onLoad(activity: Activity) {
        // The activity must be an ActivityWelcome, or this cast throws ClassCastException before
        // any load starts.
        AppOpenAd.load(activity, adData.adUnitId, AdRequest.Builder().build(), AdLoadListener(this, activity as ActivityWelcome))
    }
}
