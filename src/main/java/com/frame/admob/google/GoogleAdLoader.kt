/*
 * Holds a rewarded ad's unit id and extras. Loading goes through BaseAd, and the tag leads the
 * ad's log lines.
 */
package com.frame.admob.google

import ads.AdData
import com.frame.admob.base.core.interfaces.BaseAd

/**
 * The Google rewarded ad of one unit (the unit id for the current orientation) with the extras
 * sent for server-side verification.
 */
class GoogleAdLoader(adData: AdData, val adUnitId: String, val adExt: Map<String, String>) : BaseAd(adData) {

  override fun tag(): String {
    return "[Google][激励广告]"
  }
}
