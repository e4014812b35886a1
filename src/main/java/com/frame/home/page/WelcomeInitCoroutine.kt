/*
 * Decides where the welcome screen goes next, checking in order for the guide, then a forced
 * update, then the splash ad. The guide check comes first, so a user who still needs the guide
 * gets neither the update prompt nor an ad on this launch. Each path either starts another
 * activity and finishes this one, or hands toHome and a result listener to an ad loader.
 */
package com.frame.home.page

import android.content.Intent
import coroutine.CoroutineUtils
import com.dorvilin.base.ext.ForceUpdateLauncher
import com.frame.admob.base.core.interfaces.AdListener
import com.frame.admob.base.core.interfaces.AdLoader
import com.frame.admob.google.GoogleSplashAd
import com.frame.home.page.guide.ActivityGuide
import com.frame.home.page.home.ActivityHome
import com.frame.plank.ad.AdManager
import com.frame.plank.ad.AdResult
import com.frame.plank.ad.SplashAdCallback
import com.frame.plank.datastore.DataStoreHome
import com.google.android.play.core.appupdate.d_2
import ads.AdData
import addata.AdType
import adchannel.ChannelAd

suspend fun ActivityWelcome.initWelcome() {

    if (DataStoreHome.isNeedShowGuide()) {
         // 跳转到引导界面
        startActivity(Intent(this, ActivityGuide::class.java))
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
        return
    }

    // Reached only when the guide is not needed; this path returns without finishing this activity
    // or starting home.
    if(DataStoreHome.needForceUpdateApk()) {
        // 强制更新
        ForceUpdateLauncher.openForceUpdate(this)
        return
    }

    // 广告 ---------------
    val c = this
    val selfAdListener = object : AdListener() {
        // Each override calls the base handler first, then passes the activity, the result kind
        // and the ad data on to d_2.i.
        override fun onFail(data: AdData) {
            super.onFail(data)
            d_2.i(c, AdResult.Fail, data)
        }
        override fun onSuccess(data: AdData) {
            super.onSuccess(data)
            d_2.i(c, AdResult.Success, data)
        }
    }
    // Shared by the two no-ad exits below and by the splash callback, so all of them start home
    // the same way.
    val toHome = {
        // 跳转到首页
        startActivity(Intent(this, ActivityHome::class.java))
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    // The key "open" is used for both the switch and the config lookup; if the slot is switched on
    // but has no config, the user still goes straight home.
    if (!AdManager.isAdOpen("open")) {
        CoroutineUtils.logger?.invoke("开屏广告没有开启，直接进入首页")
        toHome()
        return
    }
    val adData = AdManager.getAdData("open") ?: run {
        CoroutineUtils.logger?.invoke("没有查询到开屏广告配置内容，直接进入首页")
        toHome()
        return
    }
    CoroutineUtils.logger?.invoke("显示开屏广告，$adData")
    val adCallback = SplashAdCallback(selfAdListener, toHome)
    val type = adData.type
    // Only Google gets a loader built from adData; the other known channels get a ChannelAd
    // holding just a label, and any unknown type gets an empty label.
    val adLoader: AdLoader = when(type) {
        AdType.Google -> GoogleSplashAd(adData)
        AdType.Gdt -> ChannelAd("[广点通]")
        AdType.Pangle -> ChannelAd("[穿山甲-国际]")
        AdType.Csj -> ChannelAd("[穿山甲-国内]")
        else -> ChannelAd("")
    }
    adLoader.load(this, adCallback)
}
