/*
 * Builds a callback that ignores the layout it receives and requests an ad through
 * AdManager.loadStimulateAd. The fail or success outcome is passed to d_2.h, tagged with
 * AdPosition.WebReader.
 */
package com.frame.book.reader.web

import ads.AdData
import android.widget.RelativeLayout
import com.frame.admob.base.core.interfaces.AdListener
import com.frame.plank.ad.AdManager
import com.frame.plank.ad.AdPosition
import com.frame.plank.ad.AdResult
import com.google.android.play.core.appupdate.d_2

internal fun ActivityWebReader.onceReqBannerAdCallback(): (RelativeLayout) -> Unit = { _ ->
    val loadAdCallback = object : AdListener() {
        override fun onFail(data: AdData) {
            super.onFail(data)
            d_2.h(this@onceReqBannerAdCallback, AdPosition.WebReader, AdResult.Fail, data)
        }

        override fun onSuccess(data: AdData) {
            super.onSuccess(data)
            d_2.h(this@onceReqBannerAdCallback, AdPosition.WebReader, AdResult.Success, data)
            // Only a successful load calls restartRequestAd; a failure is passed on but starts no
            // new request.
            restartRequestAd()
        }
    }
    AdManager.loadStimulateAd(this, 1, loadAdCallback)
}
