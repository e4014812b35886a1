package com.frame.plank.ad

import ad.AdFactory
import ads.AdData
import android.content.Context
import com.frame.admob.base.core.interfaces.IBannerAd

/** The banner `BannerAdFactoryRef` asks the factory for: the ad `createAd` makes for the slot. */
internal fun AdFactory.banner(context: Context, adData: AdData): IBannerAd = createAd(context, adData)
