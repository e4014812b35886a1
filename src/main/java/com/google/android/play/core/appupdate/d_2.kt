/*
 * Turns ad outcomes into one line each in LogRegistry.admobLogger, and routes push extras to
 * RouteRequest navigation. Each log line holds the position source (or the splash label), the
 * result state, and the ad unit id, which is empty when data is null.
 */
package com.google.android.play.core.appupdate

import android.content.Context
import android.os.Bundle
import ads.AdData
import app.router.RouteRequest
import com.blankj.utilcode.util.e_2
import com.frame.log.LogRegistry
import com.frame.plank.ad.AdPosition
import com.frame.plank.ad.AdResult

/**
 * Records the outcome of each ad shown in a page in the ad log, opens the page a push
 * notification points at, and holds the Play update component.
 */
object d_2 {

  /** The Play update component, made on first use (UpdateManagerHolder). */
  @JvmField
  var a_4: o_2? = null

  /** Logs that the ad [data] shown at [position] ended with [result]. */
  @JvmStatic
  fun h(context: Context?, position: AdPosition, result: AdResult, data: AdData?) {
    LogRegistry.admobLogger.info("${position.source} ${result.state} ${data?.adUnitId ?: ""}")
  }

  /** Logs that the splash ad [data] ended with [result]. */
  @JvmStatic
  fun i(context: Context?, result: AdResult, data: AdData?) {
    LogRegistry.admobLogger.info("开屏 ${result.state} ${data?.adUnitId ?: ""}")
  }

  /**
   * Opens the target of a push notification: the "EXTRA_PUSH_EXTRAS" of [extras] is a route path
   * ("/mine/FragmentMyMessage") or a web address. Extras without a target open nothing.
   */
  @JvmStatic
  fun e(context: Context?, extras: Bundle?) {
    // A missing bundle, a missing key or a blank value trims to "", which matches neither branch,
    // so nothing opens.
    val target = extras?.getString("EXTRA_PUSH_EXTRAS")?.trim().orEmpty()
    when {
      target.startsWith("/") -> RouteRequest.fromUri(target).navigate(context, null)
      // Any target beginning with "http", including "https", is handed to e_2.i together with an
      // empty first argument.
      target.startsWith("http") -> e_2.i("", target).navigate(context, null)
    }
  }
}
