/*
 * Follows a shown app-open ad through its full-screen life: appearing reports success and marks
 * the ad as shown, while failing to show reports failure, and both failure and dismissal release
 * the ad.
 */
package com.frame.admob.google

import com.frame.admob.base.core.interfaces.AdLogger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class FullScreenContentListener(val ad: GoogleSplashAd) :
    FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        AdLogger.log(ad, "onAdShowedFullScreenContent")
        ad.callback?.onSuccess(ad.adData)
        ad.shown = true
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        AdLogger.log(ad, "onAdFailedToShowFullScreenContent, code=" + adError.code + ", cause=" + adError.cause + ", message=" + adError.message)
        ad.callback?.onFail(ad.adData)
        ad.release()
    }

    override fun onAdDismissedFullScreenContent() {
        AdLogger.log(ad, "onAdDismissedFullScreenContent")
        // No callback is made here, because success was already reported when the ad appeared.
        ad.release()
    }
}
