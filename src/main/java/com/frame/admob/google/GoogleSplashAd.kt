package com.frame.admob.google

import com.frame.admob.base.core.interfaces.BaseAd
import ads.AdData

class GoogleSplashAd(adData: AdData) : BaseAd(adData) {

    override fun tag(): String {
        return "[Google][开屏广告]"
    }
}
