package com.frame.admob.base.core

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ads.AdData

/**
 * Container that the banner ad of a page is shown in. Callers size and show or hide it; loadAd
 * and setAdUnit take AdManager's types and come with the ad code.
 */
class BannerAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Shows the banner of [data]. The ad SDKs here are stand-ins that load nothing, so the
     * container stays empty.
     */
    fun loadAd(data: AdData?) {}
}
