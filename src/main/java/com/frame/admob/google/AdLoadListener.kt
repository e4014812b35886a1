/*
 * Handles the result of loading an app-open ad for a GoogleSplashAd: a loaded ad is shown at once,
 * and a failed load is reported through the ad's callback before the ad is released.
 */
package com.frame.admob.google

import androidx.appcompat.app.AppCompatActivity
import com.frame.admob.base.core.interfaces.AdLogger
import com.frame.home.page.ActivityWelcome
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback

class AdLoadListener(val ad: GoogleSplashAd, activity: ActivityWelcome) : AppOpenAdLoadCallback() {

    val activity = activity as AppCompatActivity

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        AdLogger.log(ad, "onAdLoaded")
        // Set before show so that this listener receives the showed, failed and dismissed events.
        appOpenAd.fullScreenContentCallback = FullScreenContentListener(ad)
        appOpenAd.show(activity)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AdLogger.log(ad, "onAdFailedToLoad: " + loadAdError.message)
        ad.callback?.onFail(ad.adData)
        ad.release()
    }
}
