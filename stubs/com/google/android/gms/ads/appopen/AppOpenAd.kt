// Stands in for the Google Mobile Ads SDK (not served here): an app-open ad and the callback of its
// load. No ad network is reached in this build, so no such ad is ever loaded.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

abstract class AppOpenAd {
  var fullScreenContentCallback: FullScreenContentCallback? = null

  abstract fun show(activity: Activity)

  companion object {
    /** Loads the unit's ad: with no ad network reached, the load fails (no fill) on the main thread. */
    @JvmStatic
    fun load(context: Context, adUnitId: String, request: AdRequest, loadCallback: AppOpenAdLoadCallback) {
      Handler(Looper.getMainLooper()).post {
        loadCallback.onAdFailedToLoad(LoadAdError(3, "No fill.", "com.google.android.gms.ads"))
      }
    }
  }

  abstract class AppOpenAdLoadCallback {
    open fun onAdLoaded(appOpenAd: AppOpenAd) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
  }
}
