/*
 * Passes the cached ad hide time minus the current time to e_2.a, then refreshes the ad manager's
 * time.
 */
package com.frame.book.reader.web

import com.blankj.utilcode.util.e_2
import com.frame.plank.ad.AdManager
import com.frame.plank.datastore.CacheAd
import app.util.AppSettings

internal class RestartRequestAdTask {

    suspend fun run() {
        val config = CacheAd.getHideTime() - AppSettings.currentTime()
        e_2.a(config)
        AdManager.refreshTime()
    }

}
