/*
 * Forwards each ad SDK log message to the admob logger at debug level.
 */
package com.frame.plank.ad

import com.frame.log.LogRegistry

object AdLogCallback : (String) -> Unit {
    override fun invoke(p1: String) {
        LogRegistry.admobLogger.debug(p1)
    }
}
