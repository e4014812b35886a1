/*
 * Writes an ad config as JSON into CacheAd's preferences, then reads the slots back through
 * AdManager. A slot's state decides isAdOpen, and getAdData picks the detail for the supported
 * service type, returning null for a rewarded slot that lacks what it needs. A rewarded load
 * through GoogleAdLoader then runs on a built activity, with the listener's events recorded in
 * order.
 */
package com.frame.plank.ad

import android.app.Activity
import android.app.Application
import app.AppHolder
import com.frame.admob.base.core.interfaces.AdListener
import com.frame.admob.google.GoogleAdLoader
import com.frame.plank.datastore.CacheAd
import ads.AdData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The ad slots come from the stored ad config; a rewarded ad has no SDK here and fails. AdManager reads the stored
 * config once per process (BookApp's start reads it in every earlier class), so this class has a sandbox of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.frame.plank.ad"])
class AdManagerTest {

  @Test
  fun storedConfigResolvesSlotsByCodeAndRewardedLoadFails() {
    AppHolder.application = RuntimeEnvironment.getApplication()
    CacheAd.sp.putString(
      CacheAd.keyAdConfig,
      """[{"code":"open","state":0,"ads":[{"service_type":1,"key":"unit-open","state":1}]},
         {"code":"banner","state":1,"ads":[{"service_type":1,"key":"unit-banner","state":1},
                                          {"service_type":2,"key":"unit-other","state":1}]},
         {"code":"stimulate_ad","state":1,"ads":[{"service_type":1,"key":"","state":1}]}]"""
    )
    // The open slot's state of 0 leaves it closed.
    assertFalse(AdManager.getAdConfig("open")!!.isAdOpen)
    // Only the supported service's detail is picked.
    assertEquals("unit-banner", AdManager.getAdData("banner")!!.adUnitId)
    // A rewarded slot needs both orientation keys.
    assertNull(AdManager.getAdData("stimulate_ad"))
    // 90 minutes is formatted as one hour and thirty minutes, in the app's Chinese wording.
    assertEquals("1小时30分钟", AdManager.formatDuration(90))

    val events = ArrayList<String>()
    // The AdData is built with its own unit ids, since the stored stimulate_ad slot yields none.
    val data = AdData("stimulate_ad", 1, 0, "", "unit-x", "unit-y", 30)
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    GoogleAdLoader(data, data.portraitUnitId, emptyMap()).load(activity, object : AdListener() {
      override fun onStart(data: AdData) { events.add("start") }
      override fun onSuccess(data: AdData) { events.add("success") }
      override fun onFail(data: AdData) { events.add("fail") }
      override fun onComplete(data: AdData) { events.add("complete") }
    })
    // The check runs right after load returns, with no looper idled, so start and fail must both
    // be reported during the call. first() also fails the test on an empty list.
    assertTrue(events.first() == "start" && "fail" in events && "success" !in events)
  }
}
