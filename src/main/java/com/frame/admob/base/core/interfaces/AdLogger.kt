/*
 * Each log line is the ad's tag(), a space, then the message.
 */
package com.frame.admob.base.core.interfaces

import com.frame.log.LogRegistry

/**
 * Writes an ad's events to the admob log, each line led by the ad's tag.
 */
object AdLogger {
  fun log(ad: BaseAd, msg: String) {
    LogRegistry.admobLogger.debug(ad.tag() + " " + msg)
  }
}
