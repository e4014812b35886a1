package com.frame.book.reader.web

import com.blankj.utilcode.util.e_2
import com.frame.plank.ad.AdManager
import com.frame.plank.datastore.CacheAd
import util.AppSettings

internal class RestartRequestAdTask {

    suspend fun run() {
        // Remaining hide time is the cached hide time minus elapsed time; may be negative.
        val config = CacheAd.getHideTime() - AppSettings.instance.elapsedTime()
        e_2.a(config)
        AdManager.refreshTime()
    }

}
