/*
 * Turns an untyped receiver into a banner-creating function; each call casts it to AdFactory,
 * throwing ClassCastException for any other type.
 */
package com.frame.plank.ad

import ads.AdData
import adfactory.AdFactory
import android.content.Context
import com.frame.admob.base.core.interfaces.IBannerAd

// Bound reference to the banner factory
class BannerAdFactoryRef(private val receiver: Any) : (Context, AdData) -> IBannerAd {
    override fun invoke(p0: Context, p1: AdData): IBannerAd {
        return (receiver as AdFactory).banner(p0, p1)
    }
}
