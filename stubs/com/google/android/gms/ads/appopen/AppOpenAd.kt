// Stands in for the Google Mobile Ads SDK (not served here): an app-open ad and the callback of its
// load. No ad network is reached in this build, so no such ad is ever loaded.
package com.google.android.gms.ads.appopen

import android.app.Activity
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

abstract class AppOpenAd {
  var fullScreenContentCallback: FullScreenContentCallback? = null

  abstract fun show(activity: Activity)

  abstract class AppOpenAdLoadCallback {
    open fun onAdLoaded(appOpenAd: AppOpenAd) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
  }
}
